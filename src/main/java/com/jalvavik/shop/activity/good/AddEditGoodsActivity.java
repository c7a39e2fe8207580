/*
 * Navigation target whose only behaviour here is supplying the goods editor title resource to its
 * base class.
 */
package com.jalvavik.shop.activity.good;

import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.base.NavTargetActivity;

/**
 * 发布/编辑商品(导航目标)：显示标题和传入的参数
 */
public class AddEditGoodsActivity extends NavTargetActivity {

    @Override
    protected int getTitleRes() {
        return R.string.goods_editor;
    }
}
