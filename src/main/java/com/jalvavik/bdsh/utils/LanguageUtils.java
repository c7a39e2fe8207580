/*
 * Reads the English text out of a stored multilingual JSON value.
 */
package com.jalvavik.bdsh.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalvavik.bdsh.bean.MultilingualBean;

/**
 * 多语言文字工具
 */
public class LanguageUtils {

    /**
     * 从多语言 json(如 {"en":"Drinks"}) 中取出英文；不是 json 时原样返回，空时返回 ""
     */
    public static String getGsonString(String json) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            MultilingualBean bean = new Gson().fromJson(json, MultilingualBean.class);
            // The text null parses to no bean, and JSON without an en field gives an empty string;
            // input that is not a JSON object, e.g. plain Drinks, makes Gson throw and is returned
            // unchanged.
            return bean == null || bean.getEn() == null ? "" : bean.getEn();
        } catch (Exception e) {
            return json;
        }
    }
}
