/*
 * Backend stand-in (not the real server): group-buy orders (seeded under "groupOrders") and the
 * business circles the shop signs up for (seeded under "businessCircles"). A group order waits
 * for its write-off (orderStatus 5) until the shop confirms its verifyCode; it is then finished
 * (orderStatus 4) with shopFinishTime set, and moves from the order list to the history.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class GroupApi {

    static final int WAITING = 5, VERIFIED = 4;
    static final int PAGE_SIZE = 10;

    static void register(StubServer s) {
        s.on("/action/group/order/shop/verify", r -> verify(s.data(), r));
        s.on("/action/group/shop/order/ing/list", r -> orders(s.data(), r, WAITING));
        s.on("/action/group/shop/order/finish/list", r -> orders(s.data(), r, VERIFIED));
        s.on("/action/shop/square/sign/list", r -> circles(s.data(), r));
    }

    /** The id of the shop whose token the request carries, or null. */
    static String shopOf(JsonObject data, Request r) {
        JsonObject account = data.getAsJsonObject("account");
        if (r.param("token") == null || !r.param("token").equals(account.get("token").getAsString())) {
            return null;
        }
        return account.get("shopId").getAsString();
    }

    /** {"status":1,"info":{order}} once the code of one of the shop's waiting orders is confirmed. */
    static Object verify(JsonObject data, Request r) {
        String shopId = shopOf(data, r);
        if (shopId == null) {
            return StubServer.fail("请先登录");
        }
        String code = r.param("code");
        for (JsonElement e : data.getAsJsonArray("groupOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (shopId.equals(order.get("shopId").getAsString()) && order.get("verifyCode").getAsString().equals(code)) {
                if (order.get("orderStatus").getAsInt() != WAITING) {
                    return StubServer.fail("该券码已核销");
                }
                order.addProperty("orderStatus", VERIFIED);
                order.addProperty("orderStatusName", "已核销");
                order.addProperty("shopFinishTime", System.currentTimeMillis());
                return StubServer.ok(order);
            }
        }
        return StubServer.fail("券码无效");
    }

    /** {"status":1,"size":n,"data":[order...]}: the shop's group orders in that status. */
    static Object orders(JsonObject data, Request r, int status) {
        String shopId = shopOf(data, r);
        if (shopId == null || !shopId.equals(r.param("shopId"))) {
            return StubServer.fail("店铺不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("groupOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (shopId.equals(order.get("shopId").getAsString()) && order.get("orderStatus").getAsInt() == status) {
                list.add(order);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("size", list.size());
        answer.add("data", list);
        return answer;
    }

    /** {"status":"1","data":[circle...]}: page "page" (10 a page) of the circles in sign state "signState". */
    static Object circles(JsonObject data, Request r) {
        if (shopOf(data, r) == null) {
            return StubServer.fail("请先登录");
        }
        String state = r.param("signState");
        int page = Integer.parseInt(r.param("page") == null ? "1" : r.param("page"));
        JsonArray list = new JsonArray();
        int index = 0;
        for (JsonElement e : data.getAsJsonArray("businessCircles")) {
            if (e.getAsJsonObject().get("signState").getAsString().equals(state)) {
                if (index >= (page - 1) * PAGE_SIZE && index < page * PAGE_SIZE) {
                    list.add(e);
                }
                index++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        answer.add("data", list);
        return answer;
    }
}
