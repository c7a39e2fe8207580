/*
 * Exercises MainActivity with the token and shop id stored in setUp. The tests cover tab clicks
 * driving the pager, the once-only first-start settings, and storing print and shop settings
 * fetched from the server. They also cover passing over a shop info answer that is not JSON,
 * starting NewOrderService when the screen goes off or the app leaves the foreground, a failing
 * printer connection, and back going home. Process importance is set through the shadow
 * ActivityManager to steer the app's foreground check. tearDown resets the server between tests.
 */
package com.jalvavik.bdsh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.eltalin.paiyidashop.R;
import com.google.gson.JsonObject;
import com.gprinter.command.GpCom;
import com.gprinter.service.GpPrintService;
import com.jalvavik.bdsh.Async;
import com.jalvavik.bdsh.api.ApiMainCommonConstants;
import com.jalvavik.bdsh.appConfig.MyApplication;
import com.jalvavik.bdsh.appConfig.TestApp;
import com.jalvavik.bdsh.data.SharePreferenceKey;
import com.jalvavik.bdsh.service.NewOrderService;
import com.jalvavik.bdsh.utils.SharePreferenceUtils;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Stored before each test so MainActivity starts as a logged-in shop.
        SharePreferenceMethodUtils.putAccessToken("token-shop001");
        SharePreferenceMethodUtils.putShareShopID("1001");
    }

    @After
    public void tearDown() {
        TestApp.server.reset();
    }

    private void setAppImportance(int importance) {
        // A single process entry for this package with the chosen importance. CACHED makes the app
        // count as in the background, and FOREGROUND later makes the service stop polling.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 0, null);
        info.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }

    @Test
    public void theFourTabsSwitchThePager() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.vp_content);
        int[] tabs = {R.id.rb_new_order, R.id.rb_prpcessed, R.id.rb_mamagement, R.id.rb_mine};
        // Tabs are clicked from last to first so that every click changes the page. Starting at
        // index 0 would pass even if the first tab did nothing, since the pager already shows page
        // 0.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
        }
    }

    @Test
    public void firstStartSetsInstalledAndTheOrderAlarmOnlyOnce() {
        Robolectric.setupActivity(MainActivity.class);
        assertTrue(SharePreferenceMethodUtils.getIsInstalled());
        assertTrue(SharePreferenceMethodUtils.getNewOrderAlarm());
        // Turning the alarm off and starting again checks that the first-start default is not
        // reapplied once installed is set.
        SharePreferenceMethodUtils.putNewOrderAlarm(false);
        Robolectric.setupActivity(MainActivity.class);
        assertFalse(SharePreferenceMethodUtils.getNewOrderAlarm());
    }

    @Test
    public void printSettingsAndShopInfoAreStored() {
        Robolectric.setupActivity(MainActivity.class);
        SharePreferenceUtils sp = new SharePreferenceUtils(app);
        // Both values come from HTTP answers delivered on the main looper, hence the wait. A print
        // count of 2 rather than the default 1 proves the settings were fetched.
        Async.waitFor(() -> "2".equals(SharePreferenceMethodUtils.getPrintNum())
                && "1".equals(sp.getString(SharePreferenceKey.NEW_ORDER_AUTO_APPLY, null)));
        assertEquals("欢迎光临", SharePreferenceMethodUtils.getPrintNote());
        assertTrue(SharePreferenceMethodUtils.getNewOrderAutoPrint());
    }

    @Test
    public void aShopInfoAnswerThatIsNotJsonIsPassedOver() throws Exception {
        // MyApplication's static httpUtils field is swapped by reflection for a client that
        // answers the shop info URL with an HTML error page and passes every other request on
        // unchanged.
        Field http = MyApplication.class.getDeclaredField("httpUtils");
        http.setAccessible(true);
        http.set(null, new HttpUtils() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
                if (url.equals(ApiMainCommonConstants.SHOP_INFO)) {
                    // The unchecked cast relies on this callback expecting a string body.
                    callBack.onSuccess(new ResponseInfo<>((T) "<html><body>502 Bad Gateway</body></html>"));
                } else {
                    super.send(method, url, params, callBack);
                }
            }
        });
        try {
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            // The activity survives the bad answer, and the auto-apply setting is never written
            // because it would come from that answer.
            assertFalse(main.isFinishing());
            assertNull(new SharePreferenceUtils(app).getString(SharePreferenceKey.NEW_ORDER_AUTO_APPLY, null));
        } finally {
            // Set back to null whatever the outcome, so the replacement client cannot reach later
            // tests.
            http.set(null, null);
        }
    }

    @Test
    public void screenOffOrBackgroundStartsTheServiceWhichPollsAndAlerts() {
        // Cached importance makes the app count as in the background when the screen-off broadcast
        // arrives.
        setAppImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(app).clearStartedServices(); // 打印服务的绑定
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcast is handled on the main looper, so the looper is idled before looking for
        // the started service.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewOrderService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Calling onStop directly starts the service again, this time with the ORDER_SERVICE
        // action.
        main.onStop();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.jalvavik.service.ORDER_SERVICE", started.getAction());

        // The service is built from that intent and started, which begins its polling.
        ServiceController<NewOrderService> service = Robolectric.buildService(NewOrderService.class, started).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 2 carries the new-order alert and appears once the first poll's answer
        // arrives.
        Async.waitFor(() -> shadowOf(manager).getNotification(2) != null);
        Notification alert = shadowOf(manager).getNotification(2);
        assertEquals("new_order_alarm", alert.getChannelId()); // 订单提醒开启：有声音
        assertEquals("您有1个新订单", shadowOf(alert).getContentText());

        // 提醒关闭时，下一次轮询到的新订单只显示通知
        SharePreferenceMethodUtils.putNewOrderAlarm(false);
        // An extra order for shop 1001 is added, so the next poll has a new order to report.
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "202401010003");
        order.addProperty("shopId", 1001);
        order.addProperty("orderStatus", 2);
        synchronized (TestApp.server) {
            TestApp.server.data().getAsJsonArray("orders").add(order);
        }
        // Advancing the looper clock 30 seconds lets the next poll round run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // With the alarm off, the same notification id is posted again on the order_service
        // channel.
        Async.waitFor(() -> "order_service".equals(shadowOf(manager).getNotification(2).getChannelId()));

        // 回到前台后停止轮询
        setAppImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        // Another 30 seconds lets the service see the app in the foreground and stop itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void thePrinterConnectionRunsAgainstTheGprinterStandIn() {
        // A stored printer address makes MainActivity try to open a printer port on start.
        new SharePreferenceUtils(app).putString(SharePreferenceKey.PRINT_BLUETOOTH_ADDRESS, "00:11:22:33:44:55");
        // A bind to GpPrintService is answered by a real instance of that service, so the
        // connection runs its own code. With no device present, opening the port fails and a toast
        // shows the library's error text.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GpPrintService.class),
                Robolectric.setupService(GpPrintService.class).onBind(null));
        Robolectric.setupActivity(MainActivity.class);
        // 100 ms of looper time lets the bind and the connect attempt post their results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(GpCom.getErrorText(GpCom.ERROR_CODE.PORT_OPEN_FAILED), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backGoesHome() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // onKeyDown returning true means back is consumed: the activity opens the home screen
        // instead of finishing.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }
}
