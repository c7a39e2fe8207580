/*
 * Backend stand-in (not the real server): the shop's orders, seeded under "orders". The new-order
 * list is the shop's orders that are placed and wait for it to accept them (orderStatus 2).
 * The other lists and the shop's actions on an order use these statuses: 5 accepted (being
 * prepared until "shopReady" is set), 8 waiting to be shipped, 7 delivering, 9 finished,
 * 6 cancelled, 4/82/83 refunded.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

public class OrderApi {

    static final List<Integer> FINISHED = Arrays.asList(4, 6, 9, 82, 83);
    static final List<Integer> SHIPPABLE = Arrays.asList(5, 8);
    static final List<Integer> DELIVERABLE = Arrays.asList(5, 7, 51, 61);

    static void register(StubServer s) {
        s.on("/action/shop/order/new/list", r -> newList(s.data(), r));
        s.on("/action/shop/order/ing/list", r -> list(s.data(), r, "ing"));
        s.on("/action/shop/order/finish/list", r -> list(s.data(), r, "finish"));
        s.on("/action/shop/order/refund/list", r -> list(s.data(), r, "refund"));
        s.on("/action/order/shop/ready", r -> ready(s.data(), r));
        s.on("/action/order/shop/push", r -> move(s.data(), r, SHIPPABLE, 7, "配送中"));
        s.on("/action/order/shop/finish", r -> move(s.data(), r, DELIVERABLE, 9, "订单已完成"));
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

    /** {"status":1,"size":n,"data":[orders]}: being prepared, finished (in startDate..endDate, by creation day) or with a refund. */
    static Object list(JsonObject data, Request r, String which) throws Exception {
        String shopId = r.param("shopId");
        if (shopId == null || !shopId.equals(data.getAsJsonObject("shop").get("id").getAsString())) {
            return StubServer.fail("店铺不存在");
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String start = r.param("startDate"), end = r.param("endDate");
        long from = start == null || start.isEmpty() ? Long.MIN_VALUE : day.parse(start).getTime();
        long to = end == null || end.isEmpty() ? Long.MAX_VALUE : day.parse(end).getTime() + 24 * 3600 * 1000L;
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            int status = o.get("orderStatus").getAsInt();
            boolean take = shopId.equals(o.get("shopId").getAsString());
            if ("ing".equals(which)) {
                take &= status == 5 && !isSet(o, "shopReady");
            } else if ("finish".equals(which)) {
                long created = o.get("createTime").getAsLong();
                take &= FINISHED.contains(status) && created >= from && created < to;
            } else {
                take &= isSet(o, "isRefundApply") || isSet(o, "isPartCancelApply") || status == 81;
            }
            if (take) {
                out.add(o);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("size", out.size());
        answer.add("data", out);
        return answer;
    }

    /** 备货完成: the order leaves the list of orders being prepared. */
    static Object ready(JsonObject data, Request r) {
        JsonObject o = find(data, r.param("orderNo"));
        if (o == null) {
            return StubServer.fail("订单不存在");
        }
        if (o.get("orderStatus").getAsInt() != 5 || isSet(o, "shopReady")) {
            return StubServer.fail("订单不在备货中");
        }
        o.addProperty("shopReady", 1);
        return StubServer.ok(o);
    }

    /** Moves an order whose status is one of from to the status to (shipping, delivery). */
    static Object move(JsonObject data, Request r, List<Integer> from, int to, String name) {
        JsonObject o = find(data, r.param("orderNo"));
        if (o == null) {
            return StubServer.fail("订单不存在");
        }
        if (!from.contains(o.get("orderStatus").getAsInt())) {
            return StubServer.fail("订单状态已变化");
        }
        o.addProperty("orderStatus", to);
        o.addProperty("orderStatusName", name);
        if (to == 9) {
            o.addProperty("shopFinishTime", System.currentTimeMillis());
        }
        return StubServer.ok(o);
    }

    static JsonObject find(JsonObject data, String orderNo) {
        for (JsonElement e : data.getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean isSet(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsInt() > 0;
    }
}
