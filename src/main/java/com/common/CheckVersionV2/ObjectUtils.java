/*
 * Copies every non-null, non-static field value from one object onto the field with the same name
 * in another, using reflection. Only fields declared directly on each object's own class take
 * part, so inherited fields are neither read nor written.
 */
package com.common.CheckVersionV2;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 对象属性复制
 */
public class ObjectUtils {

    /**
     * 把 from 中非空的字段复制到 to 中同名的字段(排除空值和 to 没有的字段)
     */
    public static void copyPropertiesExclude(Object from, Object to) throws Exception {
        for (Field field : from.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            Object value = field.get(from);
            if (value == null || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Field target;
            try {
                target = to.getClass().getDeclaredField(field.getName());
            } catch (NoSuchFieldException e) {
                continue;
            }
            target.setAccessible(true);
            target.set(to, value);
        }
    }
}
