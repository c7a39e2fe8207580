/*
 * Registers a broadcast receiver for screen on, screen off and user present, and forwards each
 * event to the ScreenStateListener given to begin. Every call to begin registers another receiver
 * on the stored context. All of those receivers read the same listener field, so they all report
 * to the most recent listener.
 */
package com.common.sys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听屏幕状态：开屏、锁屏、解锁
 */
public class SysScreenListener {
    private Context mContext;
    private ScreenStateListener mScreenStateListener;

    public SysScreenListener(Context context) {
        mContext = context;
    }

    /**
     * 开始监听屏幕状态
     */
    public void begin(ScreenStateListener listener) {
        // Set before registering, so the receiver has a listener from its first event.
        mScreenStateListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // No reference to the receiver is kept; each event goes to whichever listener the field
        // holds when it arrives.
        mContext.registerReceiver(new ScreenBroadcastReceiver(), filter);
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any other action is ignored.
            if (Intent.ACTION_SCREEN_ON.equals(action)) {//开屏
                mScreenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {//锁屏
                mScreenStateListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {//解锁
                mScreenStateListener.onUserPresent();
            }
        }
    }

    public interface ScreenStateListener {
        void onUserPresent();

        void onScreenOn();

        void onScreenOff();
    }
}
