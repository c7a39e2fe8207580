/*
 * Null and emptiness checks: isNull counts null and blank strings as empty, while any other object
 * counts as present. The remaining methods test lists for having elements and boxed numbers for
 * being above 0.
 */
package com.common.utils;

import java.util.List;

/**
 * 判空工具
 */
public class ValidateUtil {

    /**
     * null，或者空白字符串
     */
    public static boolean isNull(Object obj) {
        // For example, a string of spaces counts as null, but an empty ArrayList does not.
        return obj == null || (obj instanceof String && ((String) obj).trim().length() == 0);
    }

    public static boolean isNotNull(Object obj) {
        return !isNull(obj);
    }

    /**
     * 非空且有元素
     */
    public static boolean isAbsList(List<?> list) {
        return list != null && list.size() > 0;
    }

    /**
     * 非空且大于0
     */
    public static boolean isAbsLong(Long value) {
        return value != null && value > 0;
    }

    /**
     * 非空且大于0
     */
    public static boolean isAbsDouble(Double value) {
        return value != null && value > 0;
    }
}
