/*
 * Calls the public requests of ApiMineActions against TestApp.server and checks both the answers
 * and the data the server stores. call() turns a callback request into a blocking one: it passes a
 * RequestCallBack that keeps the raw answer, or builds an error object with status -1 on failure,
 * then waits and parses the result as JSON. info() and list() then require status 1 before taking
 * the info object or array. One test replaces MyApplication's static httpUtils field, and tearDown
 * sets it back to null and resets the server, so neither the replacement nor any data changes
 * carry over to the next test.
 */
package com.jalvavik.bdsh.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalvavik.bdsh.Async;
import com.jalvavik.bdsh.appConfig.MyApplication;
import com.jalvavik.bdsh.appConfig.TestApp;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.function.Consumer;

/** Each public call of ApiMineActions against the backend stand-in, grouped by what they change. */
@RunWith(RobolectricTestRunner.class)
public class ApiMineActionsTest {

    @Before
    public void setUp() {
        // Stored before each test so requests go out with this access token.
        SharePreferenceMethodUtils.putAccessToken("token-shop001");
    }

    @After
    public void tearDown() throws Exception {
        // Clears the static field that readsUploadsAndFeedback replaces. The null target in set
        // addresses a static field.
        httpUtils().set(null, null);
        TestApp.server.reset();
    }

    private static Field httpUtils() throws Exception {
        Field f = MyApplication.class.getDeclaredField("httpUtils");
        // The field is private, so access is opened before it is read or written.
        f.setAccessible(true);
        return f;
    }

    /** Sends the call and waits for its callback; the answer's JSON. */
    private static JsonObject call(Consumer<RequestCallBack<String>> request) {
        // A one-element array lets the anonymous callback hand back the answer.
        final String[] result = new String[1];
        request.accept(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                result[0] = responseInfo.result;
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A failure becomes a JSON object with status -1 and the message, so callers can
                // assert on status in the same way as for a success.
                result[0] = "{\"status\":-1,\"error\":\"" + msg + "\"}";
            }
        });
        Async.waitFor(() -> result[0] != null);
        return new Gson().fromJson(result[0], JsonObject.class);
    }

    private static JsonObject info(JsonObject answer) {
        // The whole answer is the assertion message, so a failing status shows what the server
        // replied.
        assertEquals(answer.toString(), 1, answer.get("status").getAsInt());
        return answer.getAsJsonObject("info");
    }

    private static JsonArray list(JsonObject answer) {
        assertEquals(answer.toString(), 1, answer.get("status").getAsInt());
        return answer.getAsJsonArray("info");
    }

    private static File image(int size) throws Exception {
        File file = File.createTempFile("pic", ".jpg");
        file.deleteOnExit();
        // The file holds size zero bytes; only its length matters, because the server records the
        // byte size.
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    @Test
    public void aHostChangeMovesEveryAddressWithItsOwnPath() throws Exception {
        // The app start moved the host to the stand-in: compare each address with a freshly loaded, unmoved class
        URL classes = new URL(ApiMainCommonConstants.class.getResource("ApiMainCommonConstants.class"), "../../../../");
        try (URLClassLoader fresh = new URLClassLoader(new URL[]{classes}, null)) {
            Class<?> first = fresh.loadClass(ApiMainCommonConstants.class.getName());
            String host = (String) fresh.loadClass(ApiConstants.class.getName()).getField("base_host").get(null);
            assertEquals(TestApp.server.baseUrl(), ApiConstants.base_host);
            // For each public String field, the current value must equal the fresh value with the
            // fresh host replaced by the current base_host. A fresh value of host plus a path
            // therefore becomes baseUrl plus the same path.
            for (Field f : ApiMainCommonConstants.class.getFields()) {
                if (f.getType() == String.class) {
                    String initial = (String) first.getField(f.getName()).get(null);
                    // The field name is the assertion message, so a mismatching address is
                    // identified.
                    assertEquals(f.getName(), initial.replace(host, ApiConstants.base_host), f.get(null));
                }
            }
        }
    }

    @Test
    public void userInfoIsChangedAndReadBack() throws Exception {
        // Reads the initial user name before any change is made.
        assertEquals("王店长", info(call(cb -> ApiMineActions.getUserInfoGet(cb))).get("name").getAsString());
        call(cb -> ApiMineActions.ModifyUserInfo("王老板", "新地址", "历城区", "济南", "1", "13811112222", "0531-1234", "好好干", "山东", cb));
        JsonObject user = info(call(cb -> ApiMineActions.getUserInfoGet(cb)));
        assertEquals("王老板", user.get("name").getAsString());
        assertEquals("0531-1234", user.get("phone2").getAsString());
        String path = image(345).getPath();
        // This overload takes a different argument order, with the image path second. The server
        // records the file's 345 bytes as imageSize.
        call(cb -> ApiMineActions.ModifyUserInfo("王老板", path, "", "13811112222", "", "1", "山东", "济南", "历城区", "新地址", cb));
        user = info(call(cb -> ApiMineActions.getUserInfoGet(cb)));
        assertEquals(345, user.get("imageSize").getAsInt());
        assertEquals("upload/user-501.jpg", user.get("image").getAsString());
    }

    @Test
    public void printSettingsAreReadBack() {
        // The read-back shows that the arguments are shop id, note, auto-print flag and print
        // count.
        info(call(cb -> ApiMineActions.printSetting("1001", "谢谢惠顾", "0", "3", cb)));
        JsonObject setting = info(call(cb -> ApiMineActions.getPrintSetting("1001", cb)));
        assertEquals(3, setting.get("printCount").getAsInt());
        assertEquals(0, setting.get("isAutoPrint").getAsInt());
        assertEquals("谢谢惠顾", setting.get("printNote").getAsString());
    }

    /**
     * Returns the attrs array of the goods with that id in the server's data, or null when no
     * goods matches.
     */
    private static JsonArray attrs(int goodsId) {
        for (JsonElement g : TestApp.server.data().getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("id").getAsInt() == goodsId) {
                return g.getAsJsonObject().getAsJsonArray("attrs");
            }
        }
        return null;
    }

    @Test
    public void goodsAttributesAreAddedChangedAndDeleted() {
        // Naming goods 999, which does not exist, fails with status 0 and adds nothing; attrs(101)
        // is empty after the later delete.
        assertEquals(0, call(cb -> ApiMineActions.addAttr("101,999", "[{\"name\":\"辣度\"}]", cb)).get("status").getAsInt());
        // One attribute added to two goods gives two entries. The first entry's id is then changed
        // and deleted on goods 101 only, so goods 102 keeps its own.
        JsonArray added = list(call(cb -> ApiMineActions.addAttr("101,102", "[{\"name\":\"温度\",\"values\":\"冷,热\"}]", cb)));
        assertEquals(2, added.size());
        String id = added.get(0).getAsJsonObject().get("id").getAsString();
        call(cb -> ApiMineActions.modifyAttr("101", "[{\"id\":" + id + ",\"name\":\"温度\",\"values\":\"常温\"}]", "0", cb));
        assertEquals("常温", attrs(101).get(0).getAsJsonObject().get("values").getAsString());
        info(call(cb -> ApiMineActions.GoodsAttrDelete("101", id, cb)));
        assertEquals(0, attrs(101).size());
        assertEquals(1, attrs(102).size());
        // Deleting the same id a second time fails with status 0.
        assertEquals(0, call(cb -> ApiMineActions.GoodsAttrDelete("101", id, cb)).get("status").getAsInt());
    }

    @Test
    public void depositsAndTheirHistories() {
        assertEquals(200.0, info(call(cb -> ApiMineActions.getDeposit("shop", cb))).get("money").getAsDouble(), 0.001);
        // Paying 50 returns an order number, which then heads the deposit history.
        String orderNo = info(call(cb -> ApiMineActions.payDeposit("50", "wx", cb))).get("orderNo").getAsString();
        assertEquals(orderNo, list(call(cb -> ApiMineActions.walletDepositHistory("1", "10", cb))).get(0).getAsJsonObject().get("orderNo").getAsString());
        // BaseRequestParams supplies the common parameters, and the amount is added to them.
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("money", "100");
        info(call(cb -> ApiMineActions.getDepositPop(params, cb)));
        assertEquals(100.0, list(call(cb -> ApiMineActions.depositPopHistory("1", "10", cb))).get(0).getAsJsonObject().get("money").getAsDouble(), 0.001);
        // The deposit started at 200, so paying 50 and withdrawing 100 leaves 200 + 50 - 100 =
        // 150.
        assertEquals(150.0, info(call(cb -> ApiMineActions.getDeposit("shop", cb))).get("money").getAsDouble(), 0.001);
    }

    @Test
    public void readsUploadsAndFeedback() throws Exception {
        // 云端地址(comm_host)不在这里：它的请求交给替身，替身在 /api 下提供这些路径
        httpUtils().set(null, new HttpUtils() {
            @Override
            public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
                // Rewrites the comm_host prefix to the server's api/ path, then sends through the
                // normal HttpUtils.
                super.send(method, url.replace(ApiMainCommonConstants.comm_host, TestApp.server.baseUrl() + "api/"), params, callBack);
            }
        });
        // Asks for two users, one of them unknown, and gets only the known one back.
        JsonArray users = list(call(cb -> ApiMineActions.getHxUser("token-shop001", "user1001,user9", cb)));
        assertEquals(1, users.size());
        assertEquals("张三", users.get(0).getAsJsonObject().get("nickname").getAsString());
        assertEquals("新功能上线", list(call(cb -> ApiMineActions.getNoticeList(1705000000000L, cb))).get(0).getAsJsonObject().get("title").getAsString());
        assertTrue(info(call(cb -> ApiMineActions.getAboutUs(cb))).get("content").getAsString().length() > 0);
        assertEquals(1, list(call(cb -> ApiMineActions.getBanner(cb))).size());
        assertEquals("隐私政策", list(call(cb -> ApiMineActions.getRichText("yinsi", "eltalin-o2o", cb))).get(0).getAsJsonObject().get("title").getAsString());
        assertFalse(info(call(cb -> ApiMineActions.getTencentSign("user1001", cb))).get("userSig").getAsString().isEmpty());
        // The info of this answer is a plain string, so it is read directly, without the status
        // check that info() applies.
        assertEquals("wxacode/pages/shopGoodsList/shopGoodsList?scene=1001", call(cb -> ApiMineActions.getShopQRCode("1001", cb)).get("info").getAsString());
        assertEquals("4.4.87", info(call(cb -> ApiMineActions.getNewVersion(cb))).get("versionName").getAsString());
        assertEquals(500.0, info(call(cb -> ApiMineActions.getBlance(cb))).get("money").getAsDouble(), 0.001);
        info(call(cb -> ApiMineActions.FeedBack("王店长", "13800000000", "希望增加导出", cb)));
        // The server's mine record receives both the feedback and the uploaded image's size.
        JsonObject mine = TestApp.server.data().getAsJsonObject("mine");
        assertEquals("希望增加导出", mine.getAsJsonArray("feedback").get(0).getAsJsonObject().get("content").getAsString());
        String path = image(123).getPath();
        // The 123-byte upload comes back as an upload path, and the server stores its size.
        assertEquals("upload/shop-1.jpg", call(cb -> ApiMineActions.ShopImageUpload(path, cb)).get("info").getAsString());
        assertEquals(123, mine.getAsJsonArray("shopImages").get(0).getAsJsonObject().get("size").getAsInt());
    }
}
