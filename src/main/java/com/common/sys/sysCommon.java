/*
 * Static helpers: a foreground check over the running process list, and a single loading dialog
 * held in a static field. showProgressDialog always dismisses any earlier dialog first, so at most
 * one is held at a time.
 */
package com.common.sys;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;

import com.eltalin.paiyidashop.R;

import java.util.List;

/**
 * 系统相关的公共方法
 */
public class sysCommon {

    /**
     * 程序是否在前台运行
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which is treated as not in the foreground.
        if (appProcesses == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the process named after the package counts, and it must also have foreground
            // importance.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Static, so it lives on past the screen that showed it until hideProgressDialog clears it.
     */
    private static ProgressDialog progressDialog;

    /**
     * 显示加载中对话框，同一时间只有一个
     */
    public static void showProgressDialog(Context context) {
        hideProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.order_loading));
        progressDialog.show();
    }

    public static void hideProgressDialog() {
        // Dismiss errors are swallowed; the field is cleared in every case, so the next show
        // starts fresh.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception ignored) {
                //页面已关闭
            }
        }
        progressDialog = null;
    }
}
