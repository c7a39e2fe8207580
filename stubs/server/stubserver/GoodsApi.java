/*
 * Backend stand-in (not the real server): the shop's goods categories (two levels: a category with
 * pId 0 is first-level, else it belongs to category pId) under "categories", and its goods under
 * "goods". Lists answer {"status":1,"data":[...]}, the shape the app's list beans read.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class GoodsApi {

    static void register(StubServer s) {
        s.on("/action/goods/category/list", r -> categoryList(s.data(), r));
        s.on("/action/goods/category/add", r -> categoryAdd(s.data(), r));
        s.on("/action/goods/list", r -> goodsList(s.data(), r));
        s.on("/action/shop/goods/selling", r -> selling(s.data(), r));
        s.on("/action/goods/delete", r -> delete(s.data(), r));
    }

    /** First-level categories of the shop and order type, by orderNo, each with its children in goodsCategoryVOList. */
    static Object categoryList(JsonObject data, Request r) {
        String shopId = r.param("shopId"), orderType = orderType(r);
        JsonArray list = new JsonArray();
        for (JsonObject top : find(data, "categories", c -> str(c, "shopId").equals(shopId)
                && str(c, "orderType").equals(orderType) && str(c, "pId").equals("0"))) {
            JsonObject item = top.deepCopy();
            JsonArray children = new JsonArray();
            for (JsonObject child : find(data, "categories", c -> str(c, "pId").equals(str(top, "id")))) {
                children.add(child);
            }
            item.add("goodsCategoryVOList", children);
            list.add(item);
        }
        return data(list);
    }

    /** Adds a category: first-level when pId is empty, "null" or "0", else under that first-level category. */
    static Object categoryAdd(JsonObject data, Request r) {
        String name = r.param("name"), orderNo = r.param("orderNo"), pId = r.param("pId");
        if (!data.getAsJsonObject("shop").get("id").getAsString().equals(r.param("shopId"))) {
            return StubServer.fail("店铺不存在");
        }
        if (name == null || name.trim().isEmpty()) {
            return StubServer.fail("分类名称不能为空");
        }
        if (orderNo == null || !orderNo.trim().matches("\\d+")) {
            return StubServer.fail("排序号必须是数字");
        }
        if (pId == null || pId.isEmpty() || pId.equals("null")) {
            pId = "0";
        }
        final String parent = pId;
        if (!pId.equals("0") && find(data, "categories", c -> str(c, "id").equals(parent)
                && str(c, "pId").equals("0") && str(c, "shopId").equals(r.param("shopId"))).isEmpty()) {
            return StubServer.fail("上级分类不存在");
        }
        JsonObject category = new JsonObject();
        category.addProperty("id", nextId(data.getAsJsonArray("categories")));
        category.addProperty("shopId", Long.parseLong(r.param("shopId")));
        category.addProperty("pId", Long.parseLong(pId));
        category.addProperty("orderType", Integer.parseInt(orderType(r)));
        category.addProperty("name", name.trim());
        category.addProperty("orderNo", Integer.parseInt(orderNo.trim()));
        for (String key : new String[]{"nameLang", "descs", "descsLang"}) {
            category.addProperty(key, r.param(key) == null ? "" : r.param(key));
        }
        data.getAsJsonArray("categories").add(category);
        return StubServer.ok(category);
    }

    /** Goods of the shop and order type in the category or in one of its second-level categories. */
    static Object goodsList(JsonObject data, Request r) {
        String shopId = r.param("shopId"), orderType = orderType(r), categoryId = r.param("categoryId");
        List<String> ids = new ArrayList<>();
        ids.add(categoryId);
        for (JsonObject child : find(data, "categories", c -> str(c, "pId").equals(categoryId))) {
            ids.add(str(child, "id"));
        }
        JsonArray list = new JsonArray();
        for (JsonObject goods : find(data, "goods", g -> str(g, "shopId").equals(shopId)
                && str(g, "orderType").equals(orderType) && ids.contains(str(g, "categoryId")))) {
            list.add(goods);
        }
        return data(list);
    }

    /** Puts goods on the shelf (isSelling 1) or takes them off (0). */
    static Object selling(JsonObject data, Request r) {
        String isSelling = r.param("isSelling");
        if (!"0".equals(isSelling) && !"1".equals(isSelling)) {
            return StubServer.fail("上下架状态错误");
        }
        JsonObject goods = goods(data, r.param("goodsId"));
        if (goods == null) {
            return StubServer.fail("商品不存在");
        }
        goods.addProperty("isSelling", Integer.parseInt(isSelling));
        return StubServer.ok(goods);
    }

    static Object delete(JsonObject data, Request r) {
        JsonObject goods = goods(data, r.param("goodsId"));
        if (goods == null) {
            return StubServer.fail("商品不存在");
        }
        data.getAsJsonArray("goods").remove(goods);
        return StubServer.ok(null);
    }

    private static JsonObject goods(JsonObject data, String id) {
        List<JsonObject> found = find(data, "goods", g -> str(g, "id").equals(id));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The objects under key that match, by orderNo then id. */
    private static List<JsonObject> find(JsonObject data, String key, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) {
            if (test.test(e.getAsJsonObject())) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparingLong((JsonObject o) -> o.has("orderNo") ? o.get("orderNo").getAsLong() : 0)
                .thenComparingLong(o -> o.get("id").getAsLong()));
        return found;
    }

    private static String orderType(Request r) {
        return r.param("orderType") == null || r.param("orderType").isEmpty() ? "0" : r.param("orderType");
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static long nextId(JsonArray array) {
        long max = 0;
        for (JsonElement e : array) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        }
        return max + 1;
    }

    private static JsonObject data(JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.add("data", list);
        return o;
    }
}
