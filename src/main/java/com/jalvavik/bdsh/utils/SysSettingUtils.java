package com.jalvavik.bdsh.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 系统设置相关判断
 */
public class SysSettingUtils {

    /**
     * 应用版本号是否不低于 version：按 "." 分段逐段比较数字(4.4.100 高于 4.4.99)，缺的段按 0
     */
    public static boolean isOverVersion(Context context, String version) {
        String current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        String[] a = current.split("\\.");
        String[] b = version.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return true;
    }
}
