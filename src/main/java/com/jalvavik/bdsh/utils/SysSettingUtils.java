/*
 * Compares the app's version name with a given one and loads server settings into local
 * preferences. getMobileSettings posts the shop id and writes each returned code and value pair
 * through SharePreferenceUtils. It then always calls done, so callers can wait for the settings
 * before reading them.
 */
package com.jalvavik.bdsh.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvavik.bdsh.api.ApiMainCommonConstants;
import com.jalvavik.bdsh.api.BaseRequestParams;
import com.jalvavik.bdsh.appConfig.MyApplication;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 系统设置相关判断
 */
public class SysSettingUtils {

    /**
     * 应用版本号是否不低于 version：按 "." 分段逐段比较数字(4.4.100 高于 4.4.99)，缺的段按 0
     */
    public static boolean isOverVersion(Context context, String version) {
        String current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Without package info, the version is treated as lower.
            return false;
        }
        // Splits on literal dots; a segment that is not a number, e.g. 1-beta, throws
        // NumberFormatException.
        String[] a = current.split("\\.");
        String[] b = version.split("\\.");
        // Compares segment by segment and stops at the first difference; 4.4 and 4.4.0 come out
        // equal, and equal versions return true.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return true;
    }

    /**
     * 取后台的系统设置列表(MOBILE_SETTINGS_LIST)，每项的值存在它的 code 下(code 即 SYS_SETTING_MOBILE_CODE
     * 的字符串，也是 SharePreferenceKey 的键)，SharePreferenceMethodUtils 由此读到；结束后(成功与否)执行 done
     */
    public static void getMobileSettings(String shopId, final Runnable done) {
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("shopId", shopId);
        MyApplication.getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.MOBILE_SETTINGS_LIST, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JsonObject bean = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                    // Any status other than 1 writes nothing, but done still runs.
                    if (bean.get("status").getAsInt() == 1) {
                        SharePreferenceUtils sp = new SharePreferenceUtils(MyApplication.getInstance());
                        for (JsonElement item : bean.getAsJsonArray("info")) {
                            sp.putString(item.getAsJsonObject().get("code").getAsString(), item.getAsJsonObject().get("value").getAsString());
                        }
                    }
                } catch (Exception e) {
                    // A parse error stops writing at that item; values written before it are kept.
                    e.printStackTrace();
                }
                // done is called exactly once, after success or failure, and must not be null.
                done.run();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                done.run();
            }
        });
    }
}
