/*
 * Backend stand-in (not the real server): login against the seeded accounts ("account", and
 * "accountNoShop" which has no shop yet), the shop's info, its print settings, its mobile settings
 * (a list of {"code","value"}) and the app version.
 */
package stubserver;

import com.google.gson.JsonObject;

public class AccountApi {

    static void register(StubServer s) {
        s.on("/action/shoper/login/byPassword", r -> login(s.data(), r));
        s.on("/action/shop/info", r -> forShop(s.data(), r, "shop"));
        s.on("/action/shop/print/get", r -> forShop(s.data(), r, "printSetting"));
        s.on("/action/user/sys/mobile/settings/list", r -> forShop(s.data(), r, "mobileSettings"));
        s.on("/action/version/get", r -> version(s.data(), r));
    }

    /** {"status":1,"info":{"token","username","shopId"}}; shopId is left out for an account without a shop. */
    static Object login(JsonObject data, Request r) {
        String username = r.param("username"), password = r.param("password");
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            return StubServer.fail("请输入账号和密码");
        }
        for (String key : new String[]{"account", "accountNoShop"}) {
            JsonObject account = data.getAsJsonObject(key);
            if (account != null && username.equals(account.get("username").getAsString())) {
                if (!password.equals(account.get("password").getAsString())) {
                    return StubServer.fail("密码错误");
                }
                JsonObject info = new JsonObject();
                info.add("token", account.get("token"));
                info.add("username", account.get("username"));
                if (account.has("shopId")) {
                    info.add("shopId", account.get("shopId"));
                }
                return StubServer.ok(info);
            }
        }
        return StubServer.fail("账号不存在");
    }

    /** The store's object under key, for the seeded shop's id only. */
    static Object forShop(JsonObject data, Request r, String key) {
        String shopId = r.param("shopId");
        if (shopId == null || !shopId.equals(data.getAsJsonObject("shop").get("id").getAsString())) {
            return StubServer.fail("店铺不存在");
        }
        return StubServer.ok(data.get(key));
    }

    /** {"status":1,"info":{"versionName","versionCode","url","content"}} for the app type asked for. */
    static Object version(JsonObject data, Request r) {
        JsonObject version = data.getAsJsonObject("version");
        if (!version.get("typeId").getAsString().equals(r.param("typeId"))) {
            return StubServer.fail("没有该应用");
        }
        return StubServer.ok(version);
    }
}
