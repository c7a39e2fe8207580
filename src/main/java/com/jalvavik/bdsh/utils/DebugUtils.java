/*
 * Writes debug messages to logcat under one fixed tag.
 */
package com.jalvavik.bdsh.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class DebugUtils {
    private static final String TAG = "bdsh";

    public static void print(String msg) {
        // Concatenating with an empty string turns a null message into the text null instead of
        // passing null to Log.
        Log.d(TAG, "" + msg);
    }
}
