/*
 * Stores the chosen language number under selectLanguage and applies its Locale to the JVM default
 * and to the resources of the given contexts. saveSelectLanguage saves and applies at once.
 * setApplicationLanguage reapplies the saved number on startup, so the choice survives restarts.
 */
package com.jalvavik.bdsh.utils.o2u;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.jalvavik.bdsh.utils.SharePreferenceUtils;

import java.util.Locale;

/**
 * 应用语言：保存所选语言的序号，并设为应用各 Context 的语言
 * 序号：1 中文，2 英文，3 高棉文，4 老挝文，5 维吾尔文
 */
public class LocalManageUtil {
    private static final String SELECT_LANGUAGE = "selectLanguage";

    public static void saveSelectLanguage(Context context, int select) {
        // Stored as text, e.g. 3 becomes "3", which setApplicationLanguage parses back.
        new SharePreferenceUtils(context).putString(SELECT_LANGUAGE, select + "");
        Locale locale = getLocale(select);
        Locale.setDefault(locale);
        setLocale(context, locale);
        // Updating both contexts makes strings loaded from either the current screen or the
        // application use the new language.
        setLocale(context.getApplicationContext(), locale);
    }

    /**
     * 应用启动时设为保存的语言；未选择过时保持系统语言
     */
    public static void setApplicationLanguage(Context context) {
        String select = new SharePreferenceUtils(context).getString(SELECT_LANGUAGE, "");
        if (!TextUtils.isEmpty(select)) {
            Locale locale = getLocale(Integer.parseInt(select));
            Locale.setDefault(locale);
            setLocale(context, locale);
        }
    }

    private static Locale getLocale(int select) {
        switch (select) {
            case 2:
                return Locale.ENGLISH;
            case 3:
                return new Locale("km");
            case 4:
                return new Locale("lo");
            case 5:
                return new Locale("ug");
            default:
                // Any number without its own case, including 1, falls back to Simplified Chinese.
                return Locale.SIMPLIFIED_CHINESE;
        }
    }

    private static void setLocale(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        // Changes the shared Configuration in place and pushes it back, so later resource lookups
        // use the locale.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
