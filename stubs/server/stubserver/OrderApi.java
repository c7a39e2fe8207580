/*
 * Backend stand-in (not the real server): the shop's orders, seeded under "orders". The new-order
 * list is the shop's orders that are placed and wait for it to accept them (orderStatus 2).
 * One order's details and what the shop does with it: accept, confirm a pickup, ship, answer a
 * refund or a partial refund (kept under the order's "partCancel"), and cloud (Wi-Fi) printing.
 * The order lists of the new-order and processed tabs: being prepared (accepted, 5, until the shop
 * marks it ready), finished (9 finished, 6 cancelled, 4/82/83 refunded) and with a refund request;
 * from the refund list the shop ships (to 7, delivering) or confirms delivery (to 9).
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

    static void register(StubServer s) {
        s.on("/action/shop/order/new/list", r -> newList(s.data(), r));
        s.on("/action/order/info", r -> info(s.data(), r));
        s.on("/action/order/shop/sure", r -> move(s.data(), r, 2, 5, "配送或到店"));
        s.on("/action/order/shop/ready", r -> ready(s.data(), r));
        s.on("/action/order/shop/push", r -> moveFrom(s.data(), r, Arrays.asList(5, 8), 7, "配送中"));
        s.on("/action/order/shop/finish", r -> moveFrom(s.data(), r, Arrays.asList(5, 7, 51, 61), 9, "订单已完成"));
        s.on("/action/shop/order/ing/list", r -> list(s.data(), r, "ing"));
        s.on("/action/shop/order/finish/list", r -> list(s.data(), r, "finish"));
        s.on("/action/shop/order/refund/list", r -> list(s.data(), r, "refund"));
        s.on("/action/order/ziqu/shop/finish", r -> finishZiQu(s.data(), r));
        s.on("/action/order/cancel/pass", r -> refund(s.data(), r, true));
        s.on("/action/order/cancel/refuse", r -> refund(s.data(), r, false));
        s.on("/action/print/fe/message", r -> print(s.data(), r));
        s.on("/action/part/cancel/order/list", r -> partCancelList(s.data(), r));
        s.on("/action/order/part/cancel/pass", r -> partCancel(s.data(), r, true));
        s.on("/action/order/part/cancel/refuse", r -> partCancel(s.data(), r, false));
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

    /** The stored order with that number (group-buy orders included), or null. */
    public static JsonObject order(JsonObject data, String orderNo) {
        for (String key : new String[]{"orders", "groupOrders"}) {
            for (JsonElement e : data.getAsJsonArray(key)) {
                if (e.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static int intOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    static Object info(JsonObject data, Request r) {
        JsonObject order = order(data, r.param("orderNo"));
        return order == null ? StubServer.fail("订单不存在") : StubServer.ok(order);
    }

    /** Moves an order from one status to the next, refusing it in any other status. */
    static JsonObject move(JsonObject data, Request r, int from, int to, String name) {
        JsonObject order = order(data, r.param("orderNo"));
        if (order == null) {
            return StubServer.fail("订单不存在");
        }
        if (intOf(order, "orderStatus") != from) {
            return StubServer.fail("订单状态已改变，请刷新");
        }
        order.addProperty("orderStatus", to);
        order.addProperty("orderStatusName", name);
        return StubServer.ok(order.get("orderNo"));
    }

    static Object finishZiQu(JsonObject data, Request r) {
        JsonObject order = order(data, r.param("orderNo"));
        if (order != null && intOf(order, "isZiQu") != 1) {
            return StubServer.fail("该订单不是自取订单");
        }
        JsonObject answer = move(data, r, 5, 9, "订单已完成");
        if (answer.get("status").getAsInt() == 1) {
            order.addProperty("shopFinishTime", System.currentTimeMillis());
        }
        return answer;
    }

    /** Agrees to (the order is cancelled) or refuses (with a reason) the buyer's refund request. */
    static Object refund(JsonObject data, Request r, boolean agree) {
        JsonObject order = order(data, r.param("orderNo"));
        if (order == null || intOf(order, "isRefundApply") != 1) {
            return StubServer.fail("没有待处理的退款申请");
        }
        String reason = r.param("reBackReason");
        if (!agree && (reason == null || reason.isEmpty())) {
            return StubServer.fail("请输入拒绝原因");
        }
        if (agree) {
            order.addProperty("isRefundApply", 2);
            order.addProperty("orderStatus", 4);
            order.addProperty("orderStatusName", "订单已取消");
        } else {
            order.addProperty("isRefundApply", 3);
            order.addProperty("reBackReason", reason);
        }
        return StubServer.ok(order.get("orderNo"));
    }

    /** Sends the shop's order to its cloud printers: counts the prints on the order. */
    static Object print(JsonObject data, Request r) {
        JsonObject order = order(data, r.param("orderNo"));
        if (order == null || !order.get("shopId").getAsString().equals(r.param("shopId"))) {
            return StubServer.fail("订单不存在");
        }
        order.addProperty("printCount", intOf(order, "printCount") + 1);
        return StubServer.ok(order.get("printCount"));
    }

    /** {"status":1,"data":[partial refund requests]} */
    static Object partCancelList(JsonObject data, Request r) {
        JsonObject order = order(data, r.param("orderNo"));
        if (order == null) {
            return StubServer.fail("订单不存在");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.add("data", order.has("partCancel") ? order.get("partCancel") : new JsonArray());
        return answer;
    }

    /**
     * Agrees to a pending partial refund with the amount sent (a number above 0 and at most what
     * was paid; the refunded goods leave the order), or refuses it with a reason.
     */
    static Object partCancel(JsonObject data, Request r, boolean agree) {
        JsonObject order = order(data, r.param("orderNo"));
        JsonObject request = null;
        if (order != null && order.has("partCancel")) {
            for (JsonElement e : order.getAsJsonArray("partCancel")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("orderNo").getAsString().equals(r.param("backOrderNo")) && intOf(p, "isPartCancelApply") == 1) {
                    request = p;
                }
            }
        }
        if (request == null) {
            return StubServer.fail("没有待处理的部分退款申请");
        }
        if (agree) {
            double money;
            try {
                money = Double.parseDouble(r.param("backTotalMoney"));
            } catch (RuntimeException e) {
                return StubServer.fail("退款金额不正确");
            }
            if (money <= 0 || money > order.get("totalPrice").getAsDouble()) {
                return StubServer.fail("退款金额不正确");
            }
            request.addProperty("backTotalMoney", money);
            for (JsonElement c : request.getAsJsonArray("cancelGoodsList")) {
                for (JsonElement g : order.getAsJsonArray("goods")) {
                    if (g.getAsJsonObject().get("goodsId").equals(c.getAsJsonObject().get("goodsId"))) {
                        JsonObject goods = g.getAsJsonObject();
                        goods.addProperty("totalCount", intOf(goods, "totalCount") - intOf(c.getAsJsonObject(), "backTotalCount"));
                    }
                }
            }
        } else {
            String reason = r.param("reBackReason");
            if (reason == null || reason.isEmpty()) {
                return StubServer.fail("请输入拒绝原因");
            }
            request.addProperty("reBackReason", reason);
            order.addProperty("reBackReason", reason);
        }
        request.addProperty("isPartCancelApply", agree ? 2 : 3);
        order.addProperty("isPartCancelApply", agree ? 2 : 3);
        return StubServer.ok(order.get("orderNo"));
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
            int status = intOf(o, "orderStatus");
            boolean take = shopId.equals(o.get("shopId").getAsString());
            if ("ing".equals(which)) {
                take &= status == 5 && intOf(o, "shopReady") == 0;
            } else if ("finish".equals(which)) {
                long created = o.get("createTime").getAsLong();
                take &= FINISHED.contains(status) && created >= from && created < to;
            } else {
                take &= intOf(o, "isRefundApply") > 0 || intOf(o, "isPartCancelApply") > 0 || status == 81;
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

    /** 备货完成: an order being prepared (5) is marked ready once. */
    static Object ready(JsonObject data, Request r) {
        JsonObject order = order(data, r.param("orderNo"));
        if (order == null || intOf(order, "orderStatus") != 5) {
            return StubServer.fail("订单状态已改变，请刷新");
        }
        if (intOf(order, "shopReady") == 1) {
            return StubServer.fail("订单已备货完成");
        }
        order.addProperty("shopReady", 1);
        return StubServer.ok(order.get("orderNo"));
    }

    /** Moves an order in any of the statuses from to the status to; a finished one gets its finish time. */
    static Object moveFrom(JsonObject data, Request r, List<Integer> from, int to, String name) {
        JsonObject order = order(data, r.param("orderNo"));
        if (order != null && !from.contains(intOf(order, "orderStatus"))) {
            return StubServer.fail("订单状态已改变，请刷新");
        }
        JsonObject answer = move(data, r, order == null ? -1 : intOf(order, "orderStatus"), to, name);
        if (to == 9 && answer.get("status").getAsInt() == 1) {
            order.addProperty("shopFinishTime", System.currentTimeMillis());
        }
        return answer;
    }
}
