/*
 * Builds intents for the goods screens and starts them from the given activity. The add-or-edit
 * screen and the banner screen receive their values under plain string keys. The category and
 * group screens use key constants declared by their target activities. A renamed key must
 * therefore be changed on both sides.
 */
package com.jalvavik.shop.utils;

import android.app.Activity;
import android.content.Intent;

import com.jalvavik.bdsh.activity.management.ChooseReleaseActivity;
import com.jalvavik.bdsh.bean.ChooseReleaseBean;
import com.jalvavik.shop.activity.good.AddEditGoodsActivity;
import com.jalvavik.shop.activity.good.GoodsBannerActivity;
import com.jalvavik.shop.activity.manager.GoodsActivityV2;

import java.io.Serializable;
import java.util.List;

/**
 * 商品相关页面跳转
 */
public class GoodsUtils {

    /**
     * 发布商品
     */
    public static void gotoAddEditGoods(Activity activity, String data, String type, String shopId, String categoryId,
                                        String categoryName, String goodsId, int orderType) {
        // The two extra fields become empty strings, so the editor always finds these keys
        // present.
        gotoAddEditGoods(activity, data, type, shopId, categoryId, categoryName, goodsId, orderType, "", "");
    }

    /**
     * 发布/编辑商品
     * @param type add 发布 modify 编辑
     * @param orderType 0 商家 1拼团
     * @param secondCategoryName 二级分类名称
     * @param baseCategoryId 一级分类id
     */
    public static void gotoAddEditGoods(Activity activity, String data, String type, String shopId, String categoryId,
                                        String categoryName, String goodsId, int orderType,
                                        String secondCategoryName, String baseCategoryId) {
        Intent intent = new Intent(activity, AddEditGoodsActivity.class);
        // Literal keys; whatever reads them must use exactly the same spelling.
        intent.putExtra("data", data);
        intent.putExtra("type", type);
        intent.putExtra("shopId", shopId);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("categoryName", categoryName);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("orderType", orderType);
        intent.putExtra("secondCategoryName", secondCategoryName);
        intent.putExtra("baseCategoryId", baseCategoryId);
        activity.startActivity(intent);
    }

    /**
     * 分类列表(level 2 时直接显示传入的二级分类)
     */
    public static void gotoGoodsType(Activity activity, String type, int orderType, int level, String categoryId,
                                     List<ChooseReleaseBean.DataBean.GoodsCategoryVOListBean> data) {
        Intent intent = new Intent(activity, ChooseReleaseActivity.class);
        intent.putExtra(ChooseReleaseActivity.EXTRA_CODE.S_TYPE, type);
        intent.putExtra(ChooseReleaseActivity.EXTRA_CODE.I_ORDER_TYPE, orderType);
        intent.putExtra(ChooseReleaseActivity.EXTRA_CODE.I_LEVEL, level);
        intent.putExtra(ChooseReleaseActivity.EXTRA_CODE.S_CATEGORY_ID, categoryId);
        // The cast fails at runtime if the list type does not implement Serializable; an ArrayList
        // passes, and null is stored as a null extra.
        intent.putExtra(ChooseReleaseActivity.EXTRA_CODE.O_DATA, (Serializable) data);
        activity.startActivity(intent);
    }

    /**
     * 分类横幅管理
     */
    public static void gotoGoodsBanner(Activity activity, String type, String categoryId, Serializable data) {
        Intent intent = new Intent(activity, GoodsBannerActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("categoryId", categoryId);
        // Uses the Serializable overload of putExtra, so the whole object must be serializable.
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    /**
     * 团购套餐管理(拼团商品)
     */
    public static void gotoGroupPackageManage(Activity activity) {
        Intent intent = new Intent(activity, GoodsActivityV2.class);
        // Opens the goods screen with the group-buy order type.
        intent.putExtra(GoodsActivityV2.EXTRA_CODE.I_ORDER_TYPE, GoodsActivityV2.EXTRA_CODE_VALUE.TYPE_GROUP);
        activity.startActivity(intent);
    }
}
