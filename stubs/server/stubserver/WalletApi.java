/*
 * Backend stand-in (not the real server): the shop's wallet ("wallet" in seed.json) and the
 * user's deposit ("deposit"). Binding keeps one account per channel (bankCard, alipay, wx);
 * a withdrawal checks the amount, the bound account, the login password when the wallet asks for
 * it, and the balance of the currency the wallet pays out in, then lowers that balance. Deposits
 * are credited when submitted and paid back by the deposit withdrawal; both keep a history.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class WalletApi {

    static void register(StubServer s) {
        s.on("/action/user/wallet", r -> StubServer.ok(s.data().get("wallet")));
        s.on("/action/shop/wallet/bind", r -> bind(s.data(), r));
        s.on("/action/shop/wallet/pop", r -> pop(s.data(), r));
        s.on("/action/user/wallet/deposit/get", r -> deposit(s.data(), r));
        s.on("/action/user/wallet/in/submit", r -> depositIn(s.data(), r));
        s.on("/action/user/wallet/deposit/pop", r -> depositPop(s.data(), r));
        s.on("/action/user/wallet/deposit/history", r -> page(s.data().getAsJsonObject("deposit"), "inHistory", r));
        s.on("/action/user/wallet/deposit/pop/history", r -> page(s.data().getAsJsonObject("deposit"), "popHistory", r));
    }

    /** type (bankCard, alipay or wx), name, number: replaces the account bound for that channel. */
    static Object bind(JsonObject data, Request r) {
        String type = r.param("type"), name = r.param("name"), number = r.param("number");
        JsonObject accounts = data.getAsJsonObject("wallet").getAsJsonObject("accounts");
        if (type == null || !(type.equals("bankCard") || type.equals("alipay") || type.equals("wx"))) {
            return StubServer.fail("不支持的账户类型");
        }
        if (isEmpty(name) || isEmpty(number)) {
            return StubServer.fail("请输入姓名和账号");
        }
        JsonObject account = new JsonObject();
        account.addProperty("name", name);
        account.addProperty("number", number);
        accounts.add(type, account);
        return StubServer.ok(account);
    }

    /** money, channel, password: the answer's info is the wallet after the withdrawal. */
    static Object pop(JsonObject data, Request r) {
        JsonObject wallet = data.getAsJsonObject("wallet");
        double money = amount(r.param("money"));
        if (money <= 0) {
            return StubServer.fail("提现金额不正确");
        }
        JsonObject account = wallet.getAsJsonObject("accounts").getAsJsonObject(String.valueOf(r.param("channel")));
        if (account == null) {
            return StubServer.fail("未绑定提现账户");
        }
        if ("1".equals(wallet.get("isVerifyPassword").getAsString())
                && !data.getAsJsonObject("account").get("password").getAsString().equals(r.param("password"))) {
            return StubServer.fail("密码错误");
        }
        // 0 按外币(fcMoney)提现，1 按主币(money)，与 app 的 useMainCurrencyPop 一致
        String pool = wallet.get("useMainCurrencyPop").getAsInt() == 0 ? "fcMoney" : "money";
        double balance = wallet.get(pool).getAsDouble();
        if (money > balance) {
            return StubServer.fail("余额不足");
        }
        wallet.addProperty(pool, round(balance - money));
        JsonObject record = new JsonObject();
        record.addProperty("money", money);
        record.addProperty("channel", r.param("channel"));
        record.addProperty("number", account.get("number").getAsString());
        record.addProperty("time", System.currentTimeMillis());
        wallet.getAsJsonArray("pops").add(record);
        return StubServer.ok(wallet);
    }

    /** userType: the deposit account of that kind of user. */
    static Object deposit(JsonObject data, Request r) {
        JsonObject deposit = data.getAsJsonObject("deposit");
        if (!deposit.get("userType").getAsString().equals(r.param("userType"))) {
            return StubServer.fail("没有该类型的账户");
        }
        JsonObject info = new JsonObject();
        info.add("userType", deposit.get("userType"));
        info.add("money", deposit.get("money"));
        return StubServer.ok(info);
    }

    /** money, type (pay channel): credits the deposit and answers the new order. */
    static Object depositIn(JsonObject data, Request r) {
        JsonObject deposit = data.getAsJsonObject("deposit");
        double money = amount(r.param("money"));
        if (money <= 0 || isEmpty(r.param("type"))) {
            return StubServer.fail("充值金额或支付方式不正确");
        }
        JsonArray history = deposit.getAsJsonArray("inHistory");
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "D" + (10001 + history.size()));
        order.addProperty("money", money);
        order.addProperty("type", r.param("type"));
        order.addProperty("time", System.currentTimeMillis());
        history.add(order);
        deposit.addProperty("money", round(deposit.get("money").getAsDouble() + money));
        return StubServer.ok(order);
    }

    /** money: pays that much of the deposit back. */
    static Object depositPop(JsonObject data, Request r) {
        JsonObject deposit = data.getAsJsonObject("deposit");
        double money = amount(r.param("money"));
        double balance = deposit.get("money").getAsDouble();
        if (money <= 0) {
            return StubServer.fail("提现金额不正确");
        }
        if (money > balance) {
            return StubServer.fail("押金不足");
        }
        deposit.addProperty("money", round(balance - money));
        JsonObject record = new JsonObject();
        record.addProperty("money", money);
        record.addProperty("time", System.currentTimeMillis());
        deposit.getAsJsonArray("popHistory").add(record);
        return StubServer.ok(record);
    }

    /** page (from 1) and size over a history, newest first. */
    static Object page(JsonObject owner, String key, Request r) {
        JsonArray all = owner.getAsJsonArray(key);
        int page = Math.max(1, (int) amount(r.param("page"))), size = Math.max(1, (int) amount(r.param("size")));
        JsonArray list = new JsonArray();
        for (int i = all.size() - 1 - (page - 1) * size; i >= 0 && list.size() < size; i--) {
            list.add(all.get(i));
        }
        return StubServer.ok(list);
    }

    static double amount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
