/*
 * Opens the order detail screen for a group order: the order number and the group order type go
 * into the intent's extras, and the caller's context starts the activity.
 */
package com.jalvavik.shop.utils;

import android.content.Context;
import android.content.Intent;

import com.jalvavik.shop.activity.order.OrderDetailActivityV2;

/**
 * 订单页面跳转
 */
public class OrderUtils {

    /**
     * 打开团购订单详情
     */
    public static void gotoGroupOrder(Context context, String orderNo) {
        Intent intent = new Intent(context, OrderDetailActivityV2.class);
        intent.putExtra(OrderDetailActivityV2.EXTRA_CODE.S_ORDER_NO, orderNo);
        intent.putExtra(OrderDetailActivityV2.EXTRA_CODE.I_ORDER_TYPE, OrderDetailActivityV2.EXTRA_CODE_VALUE.TYPE_GROUP);
        context.startActivity(intent);
    }
}
