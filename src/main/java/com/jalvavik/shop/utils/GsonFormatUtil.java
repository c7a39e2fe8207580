/*
 * Turns a JSON string into an object of the given class, using a new Gson each call.
 */
package com.jalvavik.shop.utils;

import com.google.gson.Gson;

/**
 * 接口返回的 json 转为实体
 */
public class GsonFormatUtil {

    public static <T> T getBean(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
