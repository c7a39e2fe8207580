/*
 * Starts the cloud viewing screen and the signing details screen, each with one extra stored under
 * the key constant its target activity declares.
 */
package com.jalvavik.shop.utils;

import android.content.Context;
import android.content.Intent;

import com.jalvavik.shop.activity.group.CircleDetailsActivity;
import com.jalvavik.shop.activity.group.CloudManagerActivity;

/**
 * 云观看、商圈详情页面跳转
 */
public class CloudManagerUtil {

    /**
     * 云观看
     * @param type 入口类型(团购管理为 1)
     */
    public static void gotoCloudManager(Context context, int type) {
        Intent intent = new Intent(context, CloudManagerActivity.class);
        // Stored as an int extra, so the target must read it with getIntExtra.
        intent.putExtra(CloudManagerActivity.I_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * 商圈签约详情
     */
    public static void gotoCircleDetailsActivity(Context context, String id) {
        Intent intent = new Intent(context, CircleDetailsActivity.class);
        intent.putExtra(CircleDetailsActivity.S_ID, id);
        context.startActivity(intent);
    }
}
