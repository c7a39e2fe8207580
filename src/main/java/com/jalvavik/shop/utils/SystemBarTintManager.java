/*
 * Makes an activity's status bar fully transparent on Lollipop and later, by having the window
 * draw the bar itself in a transparent colour. On older versions the method does nothing.
 */
package com.jalvavik.shop.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏设置
 */
public class SystemBarTintManager {

    /**
     * 透明状态栏：状态栏由窗口自己绘制，颜色透明，露出窗口背景
     */
    public static void setTranslucentStatus(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // setStatusBarColor only takes effect when the translucent flag is off and the window
            // draws its system bar backgrounds, so the flag is cleared and the drawing flag is
            // added before the colour is set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
