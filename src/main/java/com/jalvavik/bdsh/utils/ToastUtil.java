/*
 * Shows a short toast and ignores a null context or message.
 */
package com.jalvavik.bdsh.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        // Using the application context keeps the toast from holding on to the passed activity.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
