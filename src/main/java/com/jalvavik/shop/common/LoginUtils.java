/*
 * Opens the login screen as the only activity in a new task, so the back key cannot return to
 * earlier screens.
 */
package com.jalvavik.shop.common;

import android.content.Context;
import android.content.Intent;

import com.jalvavik.bdsh.activity.Login;

/**
 * 登录相关
 */
public class LoginUtils {

    /**
     * 没有登录(或登录失效)时重新打开登录页，清掉之前的页面
     */
    public static void gotoLogin(Context context) {
        Intent intent = new Intent(context, Login.class);
        // setFlags replaces any flags already on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
