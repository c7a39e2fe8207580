/*
 * Navigation target for category banners that supplies its title resource.
 */
package com.jalvavik.shop.activity.good;

import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.base.NavTargetActivity;

/**
 * 分类横幅管理(导航目标)：显示标题和传入的参数
 */
public class GoodsBannerActivity extends NavTargetActivity {

    public static class EXTRA_CODE_VALUE {
        /**
         * The "add" value of the "type" extra, as sent by GoodsUtils.gotoGoodsBanner.
         */
        public static String TYPE_ADD = "add";
    }

    @Override
    protected int getTitleRes() {
        return R.string.goods_category_banner;
    }
}
