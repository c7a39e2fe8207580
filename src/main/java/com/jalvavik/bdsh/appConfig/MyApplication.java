/*
 * The application object records itself as a static instance and applies a saved server host and
 * language at startup. It also creates, on first use, the one HttpUtils that every API wrapper
 * shares.
 */
package com.jalvavik.bdsh.appConfig;

import android.app.Application;
import android.text.TextUtils;

import com.jalvavik.bdsh.api.ApiMainCommonConstants;
import com.jalvavik.bdsh.data.SharePreferenceKey;
import com.jalvavik.bdsh.utils.SharePreferenceUtils;
import com.jalvavik.bdsh.utils.o2u.LocalManageUtil;
import com.lidroid.xutils.HttpUtils;

public class MyApplication extends Application {
    private static MyApplication instance;
    private static HttpUtils httpUtils;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        //本地设置了服务器地址时，切换到该地址
        String baseHost = new SharePreferenceUtils(this).getString(SharePreferenceKey.base_host, "");
        // Only a non-empty stored host is applied; without one, the built-in constants stay in
        // effect.
        if (!TextUtils.isEmpty(baseHost)) {
            ApiMainCommonConstants.changeBaseHost(baseHost);
        }
        //设为保存的语言
        LocalManageUtil.setApplicationLanguage(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * 全局共用一个 HttpUtils
     */
    public static synchronized HttpUtils getHttpUtilsInstance() {
        // synchronized ensures that a first use from several threads still creates a single
        // instance.
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
        }
        return httpUtils;
    }
}
