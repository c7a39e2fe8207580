/*
 * Navigation target showing one signing record; the record id arrives as a String extra.
 */
package com.jalvavik.shop.activity.group;

import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.base.NavTargetActivity;

/**
 * 商圈签约详情(导航目标)：显示标题和传入的参数
 */
public class CircleDetailsActivity extends NavTargetActivity {
    /**
     * Key written by CloudManagerUtil.gotoCircleDetailsActivity.
     */
    public static final String S_ID = "id";

    @Override
    protected int getTitleRes() {
        return R.string.group_circle_details;
    }
}
