/*
 * Backend stand-in (not the real server): the personal-centre calls ("mine" in seed.json).
 * User info is changed field by field (an uploaded image is kept by size and given a path),
 * the print settings are those AccountApi reads back, goods attributes are kept on the goods,
 * feedback and uploaded shop images are appended. Lists (chat users, notices, banners, rich
 * texts) are filtered by what the call sends. The last two paths are on the cloud host
 * (comm_host), whose base path is /api.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

public class MineApi {

    static final String[] USER_FIELDS = {"name", "address", "county", "city", "sex", "telPhone", "phone2", "signature", "province"};

    static void register(StubServer s) {
        s.on("/action/user/hx/list", r -> hxUsers(mine(s), r));
        s.on("/action/notice/list", r -> notices(mine(s), r));
        s.on("/action/user/info/get", r -> StubServer.ok(mine(s).get("user")));
        s.on("/action/user/info/modify", r -> modifyUser(mine(s), r));
        s.on("/action/wx/xcx/qrCode/get", r -> qrCode(s.data(), r));
        s.on("/action/suggest/add", r -> feedback(mine(s), r));
        s.on("/action/shop/image/upload", r -> shopImage(mine(s), r));
        s.on("/action/shop/print/modify", r -> printSetting(s.data(), r));
        s.on("/action/about/us/get", r -> StubServer.ok(mine(s).get("aboutUs")));
        s.on("/action/goods/attr/add", r -> addAttr(s.data(), r));
        s.on("/action/goods/attr/modify", r -> modifyAttr(s.data(), r));
        s.on("/action/goods/attr/del", r -> deleteAttr(s.data(), r));
        s.on("/action/user/banner/list", r -> filter(mine(s).getAsJsonArray("banners"), r, "type", "province", "city"));
        s.on("/api/img/admin/rich/text/list", r -> filter(mine(s).getAsJsonArray("richTexts"), r, "type", "sysCustomer"));
        s.on("/api/notice/im/tencent/sign/get/v2", r -> sign(mine(s), r));
    }

    static JsonObject mine(StubServer s) {
        return s.data().getAsJsonObject("mine");
    }

    /** username: one or more chat user names, comma separated. */
    static Object hxUsers(JsonObject mine, Request r) {
        List<String> names = Arrays.asList(String.valueOf(r.param("username")).split(","));
        JsonArray list = new JsonArray();
        for (JsonElement user : mine.getAsJsonArray("hxUsers")) {
            if (names.contains(user.getAsJsonObject().get("username").getAsString())) {
                list.add(user);
            }
        }
        return StubServer.ok(list);
    }

    /** timestamped: the notices published after that time (ms). */
    static Object notices(JsonObject mine, Request r) {
        long after = (long) WalletApi.amount(r.param("timestamped"));
        JsonArray list = new JsonArray();
        for (JsonElement notice : mine.getAsJsonArray("notices")) {
            if (notice.getAsJsonObject().get("time").getAsLong() > after) {
                list.add(notice);
            }
        }
        return StubServer.ok(list);
    }

    /** The fields sent replace the user's; an "image" file part becomes the user's image. */
    static Object modifyUser(JsonObject mine, Request r) {
        JsonObject user = mine.getAsJsonObject("user");
        for (String field : USER_FIELDS) {
            if (r.param(field) != null) {
                user.addProperty(field, r.param(field));
            }
        }
        byte[] image = r.files.get("image");
        if (image != null) {
            user.addProperty("image", "upload/user-" + user.get("id").getAsString() + ".jpg");
            user.addProperty("imageSize", image.length);
        }
        return StubServer.ok(user);
    }

    /** path, params (the shop id): the mini-program code's address for that page and shop. */
    static Object qrCode(JsonObject data, Request r) {
        if (!data.getAsJsonObject("shop").get("id").getAsString().equals(r.param("params"))) {
            return StubServer.fail("店铺不存在");
        }
        if (WalletApi.isEmpty(r.param("path"))) {
            return StubServer.fail("页面路径不能为空");
        }
        return StubServer.ok("wxacode/" + r.param("path") + "?scene=" + r.param("params"));
    }

    static Object feedback(JsonObject mine, Request r) {
        if (WalletApi.isEmpty(r.param("content"))) {
            return StubServer.fail("请输入反馈内容");
        }
        JsonArray list = mine.getAsJsonArray("feedback");
        JsonObject item = new JsonObject();
        item.addProperty("id", list.size() + 1);
        item.addProperty("name", r.param("name"));
        item.addProperty("phone", r.param("phone"));
        item.addProperty("content", r.param("content"));
        list.add(item);
        return StubServer.ok(item);
    }

    /** An "image" file part: kept by size, answered with its path. */
    static Object shopImage(JsonObject mine, Request r) {
        byte[] image = r.files.get("image");
        if (image == null || image.length == 0) {
            return StubServer.fail("请选择图片");
        }
        JsonArray list = mine.getAsJsonArray("shopImages");
        JsonObject item = new JsonObject();
        item.addProperty("url", "upload/shop-" + (list.size() + 1) + ".jpg");
        item.addProperty("size", image.length);
        list.add(item);
        return StubServer.ok(item.get("url"));
    }

    /** shopId, printNote, isAutoPrint, printCount: what /action/shop/print/get reads back. */
    static Object printSetting(JsonObject data, Request r) {
        if (!data.getAsJsonObject("shop").get("id").getAsString().equals(r.param("shopId"))) {
            return StubServer.fail("店铺不存在");
        }
        int count = (int) WalletApi.amount(r.param("printCount"));
        if (count < 1) {
            return StubServer.fail("打印份数不正确");
        }
        JsonObject setting = data.getAsJsonObject("printSetting");
        setting.addProperty("isAutoPrint", "1".equals(r.param("isAutoPrint")) ? 1 : 0);
        setting.addProperty("printCount", count);
        setting.addProperty("printNote", r.param("printNote"));
        return StubServer.ok(setting);
    }

    /** goodsIds (comma separated), attrJson (an array of attributes): each goods gets each attribute. */
    static Object addAttr(JsonObject data, Request r) {
        JsonArray attrs = parseArray(r.param("attrJson"));
        if (attrs == null || WalletApi.isEmpty(r.param("goodsIds"))) {
            return StubServer.fail("参数错误");
        }
        List<JsonObject> goods = new ArrayList<>();
        for (String goodsId : r.param("goodsIds").split(",")) {
            if (goods(data, goodsId) == null) {
                return StubServer.fail("商品不存在");
            }
            goods.add(goods(data, goodsId));
        }
        JsonArray added = new JsonArray();
        for (JsonObject g : goods) {
            for (JsonElement attr : attrs) {
                JsonObject copy = attr.getAsJsonObject().deepCopy();
                copy.addProperty("id", nextAttrId(data));
                attrsOf(g).add(copy);
                added.add(copy);
            }
        }
        return StubServer.ok(added);
    }

    /** goodsId, attrJson, isMuLang: the goods' attributes become those sent. */
    static Object modifyAttr(JsonObject data, Request r) {
        JsonArray attrs = parseArray(r.param("attrJson"));
        JsonObject goods = goods(data, r.param("goodsId"));
        if (attrs == null || goods == null) {
            return StubServer.fail("参数错误");
        }
        JsonArray list = new JsonArray();
        for (JsonElement attr : attrs) {
            JsonObject copy = attr.getAsJsonObject().deepCopy();
            if (!copy.has("id")) {
                copy.addProperty("id", nextAttrId(data));
            }
            copy.addProperty("isMuLang", r.param("isMuLang"));
            list.add(copy);
        }
        goods.add("attrs", list);
        return StubServer.ok(list);
    }

    /** goodsId, goodsAttrId. */
    static Object deleteAttr(JsonObject data, Request r) {
        JsonObject goods = goods(data, r.param("goodsId"));
        JsonArray list = goods == null ? new JsonArray() : attrsOf(goods);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get("id").getAsString().equals(r.param("goodsAttrId"))) {
                return StubServer.ok(list.remove(i));
            }
        }
        return StubServer.fail("属性不存在");
    }

    /** The items whose listed fields equal the fields sent. */
    static Object filter(JsonArray items, Request r, String... fields) {
        JsonArray list = new JsonArray();
        outer:
        for (JsonElement item : items) {
            for (String field : fields) {
                if (!item.getAsJsonObject().get(field).getAsString().equals(r.param(field))) {
                    continue outer;
                }
            }
            list.add(item);
        }
        return StubServer.ok(list);
    }

    /** username, sysCustomer: a signature of both made with the chat service's key. */
    static Object sign(JsonObject mine, Request r) throws Exception {
        JsonObject im = mine.getAsJsonObject("im");
        if (WalletApi.isEmpty(r.param("username")) || !im.get("sysCustomer").getAsString().equals(r.param("sysCustomer"))) {
            return StubServer.fail("参数错误");
        }
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(
                (im.get("secretKey").getAsString() + ":" + r.param("username")).getBytes(StandardCharsets.UTF_8));
        JsonObject info = new JsonObject();
        info.add("sdkAppId", im.get("sdkAppId"));
        info.addProperty("userSig", Base64.getEncoder().encodeToString(digest));
        return StubServer.ok(info);
    }

    /** The goods ("goods", kept by GoodsApi) with that id, or null. */
    static JsonObject goods(JsonObject data, String id) {
        for (JsonElement g : data.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("id").getAsString().equals(id)) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonArray attrsOf(JsonObject goods) {
        if (!goods.has("attrs")) {
            goods.add("attrs", new JsonArray());
        }
        return goods.getAsJsonArray("attrs");
    }

    static int nextAttrId(JsonObject data) {
        JsonObject mine = data.getAsJsonObject("mine");
        int id = mine.get("nextAttrId").getAsInt();
        mine.addProperty("nextAttrId", id + 1);
        return id;
    }

    static JsonArray parseArray(String json) {
        try {
            return new JsonParser().parse(json).getAsJsonArray();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
