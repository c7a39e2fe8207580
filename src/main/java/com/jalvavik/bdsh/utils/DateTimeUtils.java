/*
 * Converts between millisecond timestamps and date text, always in the device's default time zone.
 */
package com.jalvavik.bdsh.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具，时间戳均为毫秒
 */
public class DateTimeUtils {

    /**
     * 当前时间戳(毫秒)的文本
     */
    public static String timeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 时间戳转 yyyy-MM-dd HH:mm
     */
    public static String timeStamp2Date(long time) {
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    /**
     * 时间戳转 yyyy-MM-dd HH:mm:ss
     */
    public static String getLongToDateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    /**
     * 今天 yyyy-MM-dd
     */
    public static String getCurDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * yyyy-MM-dd 转时间戳(毫秒)的文本，无法解析时返回空串
     */
    public static String date3TimeStamp(String date) {
        try {
            // The result is midnight of that day in the default time zone; text that does not
            // start with a yyyy-MM-dd date throws ParseException and gives an empty string.
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime());
        } catch (ParseException e) {
            return "";
        }
    }
}
