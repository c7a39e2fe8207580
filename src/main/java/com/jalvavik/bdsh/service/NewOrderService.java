/*
 * Polls for new orders every 30 seconds while the app is not in the foreground, and raises a
 * notification for order numbers not seen before. onStartCommand puts the service in the
 * foreground with a silent notification and starts the poll loop on a Handler. Each poll either
 * stops the service once the app is in front, or sends a request and reschedules itself. Replies
 * go through countNewOrders, which records seen numbers and picks newOrderNo, and then through
 * alarm, which builds the notification from both.
 */
package com.jalvavik.bdsh.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.common.sys.sysCommon;
import com.eltalin.paiyidashop.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvavik.bdsh.activity.MainActivity;
import com.jalvavik.bdsh.activity.NewOrder.OrderDetailActivity;
import com.jalvavik.bdsh.api.ApiManagementActions;
import com.jalvavik.bdsh.utils.DebugUtils;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashSet;
import java.util.Set;

/**
 * 后台轮询新订单的前台服务：程序在后台或锁屏时由MainActivity启动，
 * 有新订单时按订单提醒设置通知商家，程序回到前台后停止
 */
public class NewOrderService extends Service {
    private static final long POLL_INTERVAL = 30 * 1000;//轮询间隔
    private static final int NOTIFY_SERVICE = 1;
    private static final int NOTIFY_NEW_ORDER = 2;
    private static final String CHANNEL_SERVICE = "order_service";//静默通知
    private static final String CHANNEL_ALARM = "new_order_alarm";//有声音的提醒

    private Handler handler = new Handler();
    /**
     * Lives only as long as this service instance, so after a stop and restart the first poll
     * counts every order in the list as new.
     */
    private Set<String> alarmedOrders = new HashSet<>();//已提醒过的订单号
    /**
     * Written by countNewOrders and read by alarm, so alarm must run after the count for the same
     * reply.
     */
    private String newOrderNo;//本次提醒的第一个新订单
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            poll();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Re-creating an existing channel leaves it unchanged; on Android O and later the
            // channel's importance, not the builder's settings, decides whether the alert makes a
            // sound.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_SERVICE,
                    getString(R.string.main_order_service_channel), NotificationManager.IMPORTANCE_LOW));
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ALARM,
                    getString(R.string.main_order_alarm_channel), NotificationManager.IMPORTANCE_HIGH));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startForeground runs first on every start command, so the service is in the foreground
        // as soon as it starts.
        startForeground(NOTIFY_SERVICE, builder(CHANNEL_SERVICE, getString(R.string.main_order_service_running)).build());
        // Removing first keeps repeated start commands from running several poll loops at once.
        handler.removeCallbacks(pollRunnable);
        handler.post(pollRunnable);
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    private void poll() {
        if (sysCommon.isAppOnForeground(this)) {
            //程序回到前台，停止轮询
            DebugUtils.print("程序回到前台，停止新订单轮询");
            // Removes the ongoing notification before the service stops itself.
            stopForeground(true);
            stopSelf();
            return;
        }
        ApiManagementActions.getNewOrderList(SharePreferenceMethodUtils.getShareShopID(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int count = countNewOrders(responseInfo.result);
                if (count > 0) {
                    alarm(count);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
        // The next poll is scheduled right after sending, without waiting for the reply, so a
        // failed or slow request does not end the loop.
        handler.postDelayed(pollRunnable, POLL_INTERVAL);
    }

    /**
     * 新订单列表中还没有提醒过的订单数
     */
    private int countNewOrders(String result) {
        int count = 0;
        try {
            JsonObject json = new JsonParser().parse(result).getAsJsonObject();
            if (json.get("status").getAsInt() == 1) {
                for (JsonElement order : json.getAsJsonArray("data")) {
                    // Set.add returns false for a number already recorded, so each order is
                    // counted once; e.g. with {A} recorded and data [A, B, C], count becomes 2 and
                    // newOrderNo becomes B.
                    if (alarmedOrders.add(order.getAsJsonObject().get("orderNo").getAsString())) {
                        if (count == 0) {
                            newOrderNo = order.getAsJsonObject().get("orderNo").getAsString();
                        }
                        count++;
                    }
                }
            }
        } catch (Exception e) {
            // A malformed reply or missing field ends the loop early; orders already added stay
            // recorded, and the count so far is returned.
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 订单提醒开启时有声音提醒，关闭时只显示通知
     */
    private void alarm(int count) {
        String channel = SharePreferenceMethodUtils.getNewOrderAlarm() ? CHANNEL_ALARM : CHANNEL_SERVICE;
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = builder(channel, getString(R.string.main_new_order_count, count)).setAutoCancel(true);
        //点击打开提醒的新订单的详情
        Intent detail = new Intent(this, OrderDetailActivity.class).putExtra("orderNo", newOrderNo);
        // FLAG_UPDATE_CURRENT refreshes the orderNo extra of the existing PendingIntent, so a tap
        // opens the latest newOrderNo.
        builder.setContentIntent(PendingIntent.getActivity(this, NOTIFY_NEW_ORDER, detail,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (CHANNEL_ALARM.equals(channel)) {
            // Before Android O there are no channels, so sound and priority are also set on the
            // builder.
            builder.setDefaults(Notification.DEFAULT_ALL).setPriority(NotificationCompat.PRIORITY_HIGH);
        }
        // The fixed id makes each alert replace the previous new-order notification instead of
        // adding another.
        manager.notify(NOTIFY_NEW_ORDER, builder.build());
    }

    private NotificationCompat.Builder builder(String channel, String text) {
        //点击打开主页(新订单提醒在 alarm 中改为打开订单详情)
        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(this, channel)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(pendingIntent);
    }

    @Override
    public void onDestroy() {
        // Stops the loop so that no poll runs after the service is gone.
        handler.removeCallbacks(pollRunnable);
        super.onDestroy();
    }
}
