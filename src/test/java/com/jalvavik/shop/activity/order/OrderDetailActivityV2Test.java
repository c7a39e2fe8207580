package com.jalvavik.shop.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.BTPrint.BTPrintUtils;
import com.eltalin.paiyidashop.R;
import com.google.gson.JsonObject;
import com.jalvavik.bdsh.Async;
import com.jalvavik.bdsh.activity.chat.TXChatActicity;
import com.jalvavik.bdsh.appConfig.TestApp;
import com.jalvavik.bdsh.data.SharePreferenceKey;
import com.jalvavik.bdsh.utils.CommonEvent;
import com.jalvavik.bdsh.utils.SharePreferenceUtils;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import stubserver.OrderApi;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityV2Test {
    public static final String NEW = "202401010001", ACCEPTED = "202401010002", PICKUP = "202401010103",
            TO_SHIP = "202401010104", REFUND = "202401010105", PART = "202401010106", FINISHED = "202401010107";
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharePreferenceUtils sp = new SharePreferenceUtils(app);
    private final Events events = new Events();

    public static class Events {
        public final List<Integer> keys = new ArrayList<>();

        public void onEvent(CommonEvent event) {
            keys.add(event.getKey());
        }
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        TestApp.server.reset();
    }

    static JsonObject order(String orderNo) {
        synchronized (TestApp.server) {
            return OrderApi.order(TestApp.server.data(), orderNo);
        }
    }

    static int field(String orderNo, String key) {
        JsonObject order = order(orderNo);
        synchronized (TestApp.server) {
            return order.has(key) ? order.get(key).getAsInt() : 0;
        }
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static OrderDetailActivityV2 open(String orderNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivityV2.class)
                .putExtra("orderNo", orderNo);
        OrderDetailActivityV2 a = Robolectric.buildActivity(OrderDetailActivityV2.class, intent).setup().get();
        Async.waitFor(() -> orderNo.equals(text(a, R.id.tv_number)));
        return a;
    }

    /** Turns Bluetooth printing on with a printer at this address (each test its own printer). */
    public static void useBluetoothPrinter(SharePreferenceUtils sp, String address) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        sp.putBoolean(SharePreferenceKey.IS_START_BLUE_PRIENT, true);
        sp.putString(SharePreferenceKey.PRINT_BLUETOOTH_ADDRESS, address);
    }

    /** One receipt as the printer at that address received it (ESC/POS, GBK), up to its paper cut. */
    public static String printed(String address) throws Exception {
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
                .createRfcommSocketToServiceRecord(BTPrintUtils.SPP_UUID);
        InputStream in = shadowOf(socket).getOutputStreamSink();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        long end = System.currentTimeMillis() + 5000;
        while (!new String(out.toByteArray(), "GBK").endsWith("\u001dVB\u0000")) {
            if (in.available() > 0) {
                out.write(in.read());
            } else if (System.currentTimeMillis() > end) {
                throw new AssertionError("nothing printed: " + new String(out.toByteArray(), "GBK"));
            } else {
                Thread.sleep(10);
            }
        }
        return new String(out.toByteArray(), "GBK");
    }

    @Test
    public void theLoadedOrderFillsItsRows() {
        OrderDetailActivityV2 a = open(TO_SHIP);
        assertEquals("待发货", text(a, R.id.tv_status));
        assertEquals("派易达示例店", text(a, R.id.tv_shopname));
        assertEquals("¥64.0", text(a, R.id.tv_Total));
        assertEquals("¥50.0", text(a, R.id.tv_income));
        assertEquals("¥2.0", text(a, R.id.tv_packetPrice));
        assertEquals("银行卡", text(a, R.id.tv_paytypename)); // yiyi 的实际支付方式
        assertEquals("4", text(a, R.id.tv_position));
        assertEquals(2, ((ListView) a.findViewById(R.id.mylistview)).getAdapter().getCount());
        assertEquals("要求送达时间:", text(a, R.id.tv_timename));
        assertEquals("¥3.0", text(a, R.id.tv_delivery_price));
        assertEquals("¥2.0", text(a, R.id.tv_delivery_discount));
        assertEquals("¥1.5", text(a, R.id.tv_platform_delivery));
        assertEquals("已满30减5", text(a, R.id.tv_huodong_jian));
        assertEquals("已满50赠可乐", text(a, R.id.tv_huodong_zeng));
        assertFalse(a.findViewById(R.id.ll_huodong_shou).isShown());
        assertEquals("王五", text(a, R.id.tv_post_name));
        assertEquals("多放餐巾纸", text(a, R.id.tv_beizhu));

        OrderDetailActivityV2 pickup = open(PICKUP);
        assertEquals("等待顾客到店消费~", text(pickup, R.id.tv_status));
        assertEquals("钱包余额", text(pickup, R.id.tv_paytypename));
        assertEquals("自取时间:", text(pickup, R.id.tv_timename));
        assertFalse(pickup.findViewById(R.id.ll_address).isShown());
        assertFalse(pickup.findViewById(R.id.ll_post).isShown());
    }

    @Test
    public void withoutBluetoothTheOrderStillLoadsBehindTheProgressDialog() {
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        OrderDetailActivityV2 a = open(TO_SHIP);
        assertEquals("待发货", text(a, R.id.tv_status));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void setViewShowsTheActionsOfEachStatusAndRefundState() {
        Object[][] cases = {
                // order, action bar shown, tv_do text (null: not shown), refund buttons shown, partial refund button shown, status
                {NEW, true, "确认接单", false, false, "待接单"},
                {ACCEPTED, true, null, false, false, "已接单"},
                {PICKUP, true, null, false, false, "等待顾客到店消费~"}, // 未启用自取核销
                {TO_SHIP, true, "确认发货", false, false, "待发货"},
                {REFUND, true, null, true, false, "用户申请退款"},
                {PART, true, null, false, true, "用户申请部分退款"},
                {FINISHED, false, null, false, false, "订单已完成"},
        };
        for (Object[] c : cases) {
            OrderDetailActivityV2 a = open((String) c[0]);
            String name = (String) c[0];
            assertEquals(name, c[1], a.findViewById(R.id.ll_sure).isShown());
            assertEquals(name, c[2] != null, a.findViewById(R.id.tv_do).isShown());
            if (c[2] != null) {
                assertEquals(name, c[2], text(a, R.id.tv_do));
            }
            assertEquals(name, c[3], a.findViewById(R.id.tv_refund_agree).isShown());
            assertEquals(name, c[3], a.findViewById(R.id.tv_refund_refuse).isShown());
            assertEquals(name, c[4], a.findViewById(R.id.tv_refund_info).isShown());
            assertEquals(name, c[5], text(a, R.id.tv_status));
        }
        assertEquals("退款原因 : 不想要了", text(open(REFUND), R.id.tv_tuikuan));

        // 已退款(83)等状态下的退款申请不能再处理
        synchronized (TestApp.server) {
            order(REFUND).addProperty("orderStatus", 83);
        }
        OrderDetailActivityV2 refunded = open(REFUND);
        assertFalse(refunded.findViewById(R.id.tv_refund_agree).isShown());
        assertFalse(refunded.findViewById(R.id.tv_do).isShown());
    }

    @Test
    public void acceptingANewOrderMovesItOnAndPrintsItWhenAutoPrintIsOn() {
        SharePreferenceMethodUtils.putNewOrderAutoPrint(true);
        OrderDetailActivityV2 a = open(NEW);
        a.findViewById(R.id.tv_do).performClick();
        Async.waitFor(() -> field(NEW, "printCount") == 1); // 重新加载后云打印
        assertEquals(5, field(NEW, "orderStatus"));
        assertEquals("等待配送员接单~", text(a, R.id.tv_status));
        assertFalse(a.findViewById(R.id.tv_do).isShown());
        assertEquals(Arrays.asList(20), events.keys);
    }

    @Test
    public void confirmingAPickupFinishesTheOrder() {
        sp.putString(SharePreferenceKey.HAS_ZIQU_VERFICATION, "1");
        OrderDetailActivityV2 a = open(PICKUP);
        assertEquals("确认取货", text(a, R.id.tv_do));
        a.findViewById(R.id.tv_do).performClick();
        Async.waitFor(() -> "订单已完成".equals(text(a, R.id.tv_status)));
        assertEquals(9, field(PICKUP, "orderStatus"));
        assertFalse(a.findViewById(R.id.ll_sure).isShown());
        assertEquals(Arrays.asList(20), events.keys);
    }

    @Test
    public void shippingHandsTheOrderToTheCourier() {
        OrderDetailActivityV2 a = open(TO_SHIP);
        a.findViewById(R.id.tv_do).performClick();
        Async.waitFor(() -> "配送中".equals(text(a, R.id.tv_status)));
        assertEquals(7, field(TO_SHIP, "orderStatus"));
        assertFalse(a.findViewById(R.id.tv_do).isShown());
        assertEquals(Arrays.asList(20), events.keys);
    }

    @Test
    public void agreeingToARefundCancelsTheOrder() {
        OrderDetailActivityV2 a = open(REFUND);
        a.findViewById(R.id.tv_refund_agree).performClick();
        Async.waitFor(() -> "退款已同意".equals(text(a, R.id.tv_status)));
        assertEquals(2, field(REFUND, "isRefundApply"));
        assertEquals(4, field(REFUND, "orderStatus"));
        assertEquals("已退款", ShadowToast.getTextOfLatestToast());
        assertFalse(a.findViewById(R.id.ll_sure).isShown());
        assertEquals(Arrays.asList(20), events.keys);
    }

    @Test
    public void refusingARefundSendsTheTypedReason() {
        OrderDetailActivityV2 a = open(REFUND);
        a.findViewById(R.id.tv_refund_refuse).performClick();
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("是否拒绝退款", ((TextView) pop.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) pop.findViewById(R.id.et_reason)).setText("菜已做好");
        pop.findViewById(R.id.tv_confirm).performClick();
        Async.waitFor(() -> "退款已拒绝".equals(text(a, R.id.tv_status)));
        assertEquals(3, field(REFUND, "isRefundApply"));
        assertEquals("退款原因 : 不想要了\n拒绝原因 : 菜已做好", text(a, R.id.tv_tuikuan));
        assertEquals(Arrays.asList(20), events.keys);
    }

    @Test
    public void printGoesToTheBluetoothPrinterInTheChosenFormatElseToTheCloud() throws Exception {
        useBluetoothPrinter(sp, "00:11:22:33:44:01");
        OrderDetailActivityV2 a = open(TO_SHIP);
        a.findViewById(R.id.tv_main_right).performClick();
        String receipt = printed("00:11:22:33:44:01");
        assertTrue(receipt.contains("订单号:" + TO_SHIP));
        assertTrue(receipt.contains("宫保鸡丁\n    x1    28.0"));
        assertTrue(receipt.contains("牛肉面\n    x2    18.0"));
        assertTrue(receipt.contains("已满50赠可乐"));
        assertFalse(receipt.contains("\u001d!\u0001")); // 通用格式：商品不放大

        sp.putString(SharePreferenceKey.PRINT_FORMAT, "大字");
        a.findViewById(R.id.tv_main_right).performClick();
        assertTrue(printed("00:11:22:33:44:01").contains("\u001d!\u0001宫保鸡丁"));
        assertEquals(0, field(TO_SHIP, "printCount"));

        sp.putBoolean(SharePreferenceKey.IS_START_BLUE_PRIENT, false);
        open(TO_SHIP).findViewById(R.id.tv_main_right).performClick();
        Async.waitFor(() -> "WiFi打印成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, field(TO_SHIP, "printCount"));
    }

    @Test
    public void chatOpensWithTheBuyerOrCourierElseTellsTheyAreOffline() {
        sp.putString(SharePreferenceKey.HAS_HX_CHART, "1");
        OrderDetailActivityV2 a = open(TO_SHIP);
        a.findViewById(R.id.tv_hx_chart_postman).performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        ChatInfo info = (ChatInfo) chat.getSerializableExtra("CHAT_INFO");
        assertEquals("rider_0104", info.getId());
        TXChatActicity screen = Robolectric.buildActivity(TXChatActicity.class, chat).setup().get();
        assertEquals("王五", text(screen, R.id.tv_main_title));

        OrderDetailActivityV2 noChat = open(NEW);
        assertTrue(noChat.findViewById(R.id.tv_hx_chart_user).isShown());
        noChat.findViewById(R.id.tv_hx_chart_user).performClick();
        assertEquals("顾客不在线", ShadowToast.getTextOfLatestToast());
        noChat.findViewById(R.id.tv_hx_chart_postman).performClick();
        assertEquals("骑手不在线", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mapChoiceOpensAMapOrAsksToInstallIt() {
        OrderDetailActivityV2 a = open(TO_SHIP);
        shadowOf(app).checkActivities(true);
        a.findViewById(R.id.ll_address).performClick();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_gaode_map).performClick();
        assertEquals("请先安装高德地图!", ShadowToast.getTextOfLatestToast());
        assertFalse(pop.isShowing());

        ComponentName amap = new ComponentName("com.autonavi.minimap", "com.autonavi.map.activity.NewMapActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("amapuri");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(amap);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(amap, filter);
        a.findViewById(R.id.ll_address).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_gaode_map).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertTrue(started.getDataString().startsWith("amapuri://route/plan/?sourceApplication="));
        assertTrue(started.getDataString().contains("&dlat=30.28&dlon=120.16&dname=" + Uri.encode("幸福路4号") + "&"));
    }
}
