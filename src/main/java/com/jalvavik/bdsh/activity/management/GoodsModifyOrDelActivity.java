/*
 * A navigation-target screen that supplies only its title resource and inherits all other
 * behaviour from NavTargetActivity.
 */
package com.jalvavik.bdsh.activity.management;

import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.base.NavTargetActivity;

/**
 * 修改/删除分类(导航目标)：显示标题和传入的参数
 */
public class GoodsModifyOrDelActivity extends NavTargetActivity {

    @Override
    protected int getTitleRes() {
        return R.string.goods_category_editor;
    }
}
