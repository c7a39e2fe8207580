/*
 * Reads and writes string, boolean and int values in the app's single private preferences file
 * bdsh_share; every instance opens that same file.
 */
package com.jalvavik.bdsh.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储(SharedPreferences)的简单封装，整个应用共用一个文件
 */
public class SharePreferenceUtils {
    public static final String FILE_NAME = "bdsh_share";

    private SharedPreferences sp;

    public SharePreferenceUtils(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }
}
