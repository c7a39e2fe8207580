/*
 * Backend stand-in (not the real server): the shop's orders, seeded under "orders". The new-order
 * list is the shop's orders that are placed and wait for it to accept them (orderStatus 2).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class OrderApi {

    static void register(StubServer s) {
        s.on("/action/shop/order/new/list", r -> newList(s.data(), r));
    }

    /** {"status":1,"size":n,"data":[{"orderNo","shopId","orderStatus",...}]} */
    static Object newList(JsonObject data, Request r) {
        String shopId = r.param("shopId");
        if (shopId == null || !shopId.equals(data.getAsJsonObject("shop").get("id").getAsString())) {
            return StubServer.fail("店铺不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (shopId.equals(order.get("shopId").getAsString()) && order.get("orderStatus").getAsInt() == 2) {
                list.add(order);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("size", list.size());
        answer.add("data", list);
        return answer;
    }
}
