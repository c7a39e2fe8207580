/*
 * Opens the category modify-or-delete screen. Every category field is passed as a String extra
 * under a literal key, which the target must read with the same name.
 */
package com.jalvavik.shop.utils;

import android.app.Activity;
import android.content.Intent;

import com.jalvavik.bdsh.activity.management.GoodsModifyOrDelActivity;

/**
 * 管理相关页面跳转
 */
public class ManagementUtils {

    /**
     * 修改或删除商品分类
     */
    public static void gotoGoodsModifyOrDel(Activity activity, String name, String nameLang, String descs,
                                            String descsLang, String shopId, String orderNo, String id) {
        // Null arguments are stored as null extras, and the target reads them back as null.
        Intent intent = new Intent(activity, GoodsModifyOrDelActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("nameLang", nameLang);
        intent.putExtra("descs", descs);
        intent.putExtra("descsLang", descsLang);
        intent.putExtra("shopId", shopId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }
}
