/*
 * Rounds and subtracts doubles through BigDecimal values built from each number's Double.toString
 * text; e.g. sub(0.3, 0.1) gives 0.2, not 0.19999999999999998.
 */
package com.jalvavik.bdsh.utils;

import java.math.BigDecimal;

/**
 * 金额计算，避免浮点误差
 */
public class DoubleUtil {

    /**
     * 四舍五入保留 scale 位小数
     */
    public static double round(double v, int scale) {
        // Building from the string keeps 2.675 as 2.675, so round(2.675, 2) is 2.68; NaN or
        // infinite input throws NumberFormatException.
        return new BigDecimal(Double.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * v1 - v2
     */
    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
