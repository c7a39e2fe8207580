/*
 * Tells whether the group-buying module is on; only the exact stored text "1" counts, and null or
 * anything else means off.
 */
package com.jalvavik.bdsh.utils;

import com.jalvavik.shop.utils.SharePreferenceMethodUtils;

/**
 * 系统模块开关
 */
public class SysUtils {

    /**
     * 是否开启团购模块(isShowGroupModule 为 "1")
     */
    public static boolean isHasGroup() {
        return "1".equals(SharePreferenceMethodUtils.getIsShowGroupModule());
    }
}
