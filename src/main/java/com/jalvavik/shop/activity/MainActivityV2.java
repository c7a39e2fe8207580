/*
 * Entry screen that inherits all behaviour from MainActivity and adds a static way to restart
 * itself as the only activity.
 */
package com.jalvavik.shop.activity;

import android.content.Context;
import android.content.Intent;

import com.jalvavik.bdsh.activity.MainActivity;

/**
 * 主界面（新版入口），reStart 清空任务栈后重新打开，使新的语言设置生效
 */
public class MainActivityV2 extends MainActivity {

    public static void reStart(Context context) {
        Intent intent = new Intent(context, MainActivityV2.class);
        // CLEAR_TASK removes every activity in the task before this one starts and takes effect
        // only together with NEW_TASK, which also lets a non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
