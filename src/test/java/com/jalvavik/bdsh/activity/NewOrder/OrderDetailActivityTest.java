/*
 * Follows orders through OrderDetailActivity against the test server's order store. A new order
 * reaches the shop through NewOrderService's notification, whose intent opens the detail screen,
 * which shows the order, prints a receipt to a Bluetooth printer and accepts the order. A refund
 * request is refused with a reason and, after a server reset, agreed. Order numbers, the printer
 * and event helpers and the text reader come from OrderDetailActivityV2Test. field reads the
 * stored order while holding the server's monitor, so the screen's effects on the data can be
 * checked. tearDown resets the store between tests.
 */
package com.jalvavik.bdsh.activity.NewOrder;

import static com.jalvavik.shop.activity.order.OrderDetailActivityV2Test.NEW;
import static com.jalvavik.shop.activity.order.OrderDetailActivityV2Test.REFUND;
import static com.jalvavik.shop.activity.order.OrderDetailActivityV2Test.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.eltalin.paiyidashop.R;
import com.google.gson.JsonObject;
import com.jalvavik.bdsh.Async;
import com.jalvavik.bdsh.activity.Login;
import com.jalvavik.bdsh.appConfig.TestApp;
import com.jalvavik.bdsh.service.NewOrderService;
import com.jalvavik.bdsh.utils.SharePreferenceUtils;
import com.jalvavik.shop.activity.order.OrderDetailActivityV2Test;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import de.greenrobot.event.EventBus;
import stubserver.OrderApi;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        TestApp.server.reset();
    }

    /**
     * Returns the stored value as a string, so numeric statuses are compared against strings such
     * as "5".
     */
    private static String field(String orderNo, String key) {
        synchronized (TestApp.server) {
            JsonObject order = OrderApi.order(TestApp.server.data(), orderNo);
            return order.get(key).getAsString();
        }
    }

    @Test
    public void theNewOrderNotificationOpensTheOrderWhichPrintsAndIsAcceptedThere() throws Exception {
        // Logging in first stores the token and shop id that the service and the detail screen
        // send with their requests.
        Login login = Robolectric.setupActivity(Login.class);
        ((EditText) login.findViewById(R.id.edit_username)).setText("shop001");
        ((EditText) login.findViewById(R.id.edit_userpassword)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        Async.waitFor(login::isFinishing);
        // The process is marked cached so the service treats the app as in the background and
        // keeps polling.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 0, null);
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(background));
        // Started without an intent. The first poll finds the NEW order and posts notification 2.
        Robolectric.buildService(NewOrderService.class).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Async.waitFor(() -> shadowOf(manager).getNotification(2) != null);
        Notification alert = shadowOf(manager).getNotification(2);
        // The notification's pending intent is unwrapped into the intent it would send, which
        // should open OrderDetailActivity with the orderNo extra.
        Intent open = shadowOf(alert.contentIntent).getSavedIntent();
        assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(NEW, open.getStringExtra("orderNo"));

        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        // The order number appears only once the detail request has answered, so it marks the
        // screen as filled in.
        Async.waitFor(() -> NEW.equals(text(a, R.id.tv_number)));
        assertEquals("待接单", text(a, R.id.tv_status));
        assertEquals("¥30.5", text(a, R.id.tv_Total));
        assertEquals("微信", text(a, R.id.tv_paytypename));
        assertEquals("已满30减5", text(a, R.id.tv_huodong_jian));
        assertEquals(View.GONE, a.findViewById(R.id.ll_post).getVisibility());

        // Points the printer settings at a Bluetooth printer, and printed then returns the receipt
        // text sent to that address.
        OrderDetailActivityV2Test.useBluetoothPrinter(new SharePreferenceUtils(app), "00:11:22:33:44:03");
        a.findViewById(R.id.tv_main_right).performClick();
        String receipt = OrderDetailActivityV2Test.printed("00:11:22:33:44:03");
        // The item line gives the name and spec, then the count and price on an indented line.
        assertTrue(receipt.contains("宫保鸡丁 大份\n    x1    28.0"));
        assertTrue(receipt.contains("#1\n"));

        OrderDetailActivityV2Test.Events events = new OrderDetailActivityV2Test.Events();
        // Registered before the click so that the event posted on acceptance is caught.
        EventBus.getDefault().register(events);
        assertEquals("确认接单", text(a, R.id.tv_do));
        a.findViewById(R.id.ll_sure).performClick(); // tv_do 不可点击，点击落在按钮栏上
        Async.waitFor(() -> "等待配送员接单~".equals(text(a, R.id.tv_status)));
        // The server now holds status 5 for the order, and the screen's status text has changed
        // with it.
        assertEquals("5", field(NEW, "orderStatus"));
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertFalse(a.findViewById(R.id.tv_do).isShown());
        // Accepting posted exactly one event, with key 20.
        assertEquals(Arrays.asList(20), events.keys);
    }

    @Test
    public void aRefundRequestIsRefusedWithAReasonOrAgreed() {
        // Opened straight from an intent carrying the REFUND order number, without logging in
        // first.
        Intent open = new Intent(app, OrderDetailActivity.class).putExtra("orderNo", REFUND);
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        Async.waitFor(() -> "用户申请退款".equals(text(a, R.id.tv_status)));
        // No accept button is shown while a refund request is pending.
        assertFalse(a.findViewById(R.id.tv_do).isShown());
        a.findViewById(R.id.tv_refund_refuse).performClick();
        // The refuse click opened a popup window, and the reason is typed into it.
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.et_reason)).setText("菜已做好");
        pop.findViewById(R.id.tv_confirm).performClick();
        // The refuse button disappears once the server has answered.
        Async.waitFor(() -> !a.findViewById(R.id.tv_refund_refuse).isShown());
        // The server stored the reason and the refusal, and the order's status changed to 5.
        assertEquals("3", field(REFUND, "isRefundApply"));
        assertEquals("菜已做好", field(REFUND, "reBackReason"));
        assertEquals("5", field(REFUND, "orderStatus"));
        assertEquals("已拒绝退款", ShadowToast.getTextOfLatestToast());

        TestApp.server.reset(); // 买家再次申请退款
        OrderDetailActivity b = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        // A fresh screen on the same intent shows the agree button, now that the request is
        // pending again.
        Async.waitFor(() -> b.findViewById(R.id.tv_refund_agree).isShown());
        b.findViewById(R.id.tv_refund_agree).performClick();
        Async.waitFor(() -> "订单已取消".equals(text(b, R.id.tv_status)));
        // Agreeing sets isRefundApply to 2 and orderStatus to 4, and the button bar is hidden
        // because no action is left.
        assertEquals("2", field(REFUND, "isRefundApply"));
        assertEquals("4", field(REFUND, "orderStatus"));
        assertFalse(b.findViewById(R.id.ll_sure).isShown());
    }
}
