/*
 * Navigation target for cloud viewing that supplies its title resource.
 */
package com.jalvavik.shop.activity.group;

import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.base.NavTargetActivity;

/**
 * 云观看(导航目标)：显示标题和传入的参数
 */
public class CloudManagerActivity extends NavTargetActivity {
    /**
     * Key of the int extra written by CloudManagerUtil.gotoCloudManager.
     */
    public static final String I_TYPE = "type";

    @Override
    protected int getTitleRes() {
        return R.string.group_cloud;
    }
}
