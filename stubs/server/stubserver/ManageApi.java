/*
 * Backend stand-in (not the real server): shop management endpoints. Shop banners (list, add and
 * replace with the picture uploaded as a multipart file, delete) kept under "banners"; the shop's
 * modify call, which stores its business time slots ("workTime") in the "shop" object; and the
 * deletion of one of the shop's image groups ("shopImages" in the "shop" object).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ManageApi {

    static void register(StubServer s) {
        s.on("/action/shop/banner/get/list", r -> bannerList(s.data(), r));
        s.on("/action/shop/banner/add", r -> bannerAdd(s.data(), r));
        s.on("/action/shop/banner/modify", r -> bannerModify(s.data(), r));
        s.on("/action/shop/banner/delete", r -> bannerDelete(s.data(), r));
        s.on("/action/shop/modify", r -> shopModify(s.data(), r));
        s.on("/action/shop/image/type/delete", r -> imageTypeDelete(s.data(), r));
    }

    /** The shop's banners, answered under "data" as the app's BannerBean reads them. */
    private static Object bannerList(JsonObject data, Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : banners(data)) {
            if (e.getAsJsonObject().get("shopId").getAsString().equals(r.param("shopId"))) {
                list.add(e);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.add("data", list);
        return o;
    }

    private static Object bannerAdd(JsonObject data, Request r) {
        byte[] image = r.files.get("image");
        if (image == null || image.length == 0) {
            return StubServer.fail("请上传图片");
        }
        int id = 1;
        for (JsonElement e : banners(data)) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
        JsonObject banner = new JsonObject();
        banner.addProperty("id", id);
        banner.addProperty("shopId", r.param("shopId"));
        banner.addProperty("type", r.param("type"));
        banner.addProperty("orderNo", r.param("orderNo"));
        banner.addProperty("categoryId", r.param("categoryId"));
        setImage(banner, image);
        banners(data).add(banner);
        return StubServer.ok(banner);
    }

    private static Object bannerModify(JsonObject data, Request r) {
        JsonObject banner = findBanner(data, r.param("bannerId"));
        byte[] image = r.files.get("image");
        if (banner == null) {
            return StubServer.fail("轮播图不存在");
        }
        if (image == null || image.length == 0) {
            return StubServer.fail("请上传图片");
        }
        banner.addProperty("orderNo", r.param("orderNo"));
        setImage(banner, image);
        return StubServer.ok(banner);
    }

    private static Object bannerDelete(JsonObject data, Request r) {
        JsonObject banner = findBanner(data, r.param("bannerId"));
        if (banner == null) {
            return StubServer.fail("轮播图不存在");
        }
        banners(data).remove(banner);
        return StubServer.ok(banner.get("id"));
    }

    /** Changes the shop's business time slots ("08:00-12:00,14:00-22:00"). */
    private static Object shopModify(JsonObject data, Request r) {
        JsonObject shop = data.getAsJsonObject("shop");
        if (!shop.get("id").getAsString().equals(r.param("shopId"))) {
            return StubServer.fail("店铺不存在");
        }
        if (r.param("workTime") != null) {
            shop.addProperty("workTime", r.param("workTime"));
        }
        return StubServer.ok(shop);
    }

    private static Object imageTypeDelete(JsonObject data, Request r) {
        JsonArray groups = data.getAsJsonObject("shop").getAsJsonArray("shopImages");
        for (JsonElement e : groups) {
            if (e.getAsJsonObject().get("id").getAsString().equals(r.param("typeId"))) {
                groups.remove(e);
                return StubServer.ok(e.getAsJsonObject().get("id"));
            }
        }
        return StubServer.fail("图片分组不存在");
    }

    private static JsonArray banners(JsonObject data) {
        return data.getAsJsonArray("banners");
    }

    private static JsonObject findBanner(JsonObject data, String id) {
        for (JsonElement e : banners(data)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The stand-in keeps no files: it records the upload's size and names an address for it. */
    private static void setImage(JsonObject banner, byte[] image) {
        banner.addProperty("imageSize", image.length);
        banner.addProperty("image", "upload/banner/" + banner.get("id").getAsInt() + "_" + image.length + ".jpg");
    }
}
