package com.jalvavik.bdsh.activity.NewOrder;

import static com.jalvavik.shop.activity.order.OrderDetailActivityV2Test.NEW;
import static com.jalvavik.shop.activity.order.OrderDetailActivityV2Test.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.Async;
import com.jalvavik.bdsh.appConfig.TestApp;
import com.jalvavik.bdsh.service.NewOrderService;
import com.jalvavik.bdsh.utils.SharePreferenceUtils;
import com.jalvavik.shop.activity.order.OrderDetailActivityV2Test;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        TestApp.server.reset();
    }

    @Test
    public void theNewOrderNotificationOpensTheOrdersDetailsWhichPrintToBluetooth() throws Exception {
        SharePreferenceMethodUtils.putShareShopID("1001");
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 0, null);
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(background));
        Robolectric.buildService(NewOrderService.class).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Async.waitFor(() -> shadowOf(manager).getNotification(2) != null);
        Notification alert = shadowOf(manager).getNotification(2);
        Intent open = shadowOf(alert.contentIntent).getSavedIntent();
        assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(NEW, open.getStringExtra("orderNo"));

        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        Async.waitFor(() -> NEW.equals(text(a, R.id.tv_number)));
        assertEquals("待接单", text(a, R.id.tv_status));
        assertEquals("¥30.5", text(a, R.id.tv_Total));
        assertEquals("微信", text(a, R.id.tv_paytypename));
        assertEquals("已满30减5", text(a, R.id.tv_huodong_jian));
        assertEquals(View.GONE, a.findViewById(R.id.ll_post).getVisibility());

        OrderDetailActivityV2Test.useBluetoothPrinter(new SharePreferenceUtils(app), "00:11:22:33:44:03");
        a.findViewById(R.id.tv_main_right).performClick();
        String receipt = OrderDetailActivityV2Test.printed("00:11:22:33:44:03");
        assertTrue(receipt.contains("宫保鸡丁 大份\n    x1    28.0"));
        assertTrue(receipt.contains("#1\n"));
    }
}
