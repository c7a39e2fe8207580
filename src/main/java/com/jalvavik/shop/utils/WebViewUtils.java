/*
 * Starts WebViewActivity with the url and title as extras. The two public methods differ only in
 * the isNet extra, 0 for a local page and 1 for a network page, and both always ask for a back
 * button.
 */
package com.jalvavik.shop.utils;

import android.content.Context;
import android.content.Intent;

import com.common.webView.WebViewActivity;

/**
 * 打开网页：本地页面(应用自带 assets 下)或网络页面
 */
public class WebViewUtils {

    public static void openLocalWebView(Context context, String url, String title) {
        open(context, url, title, 0);
    }

    public static void openNetWebView(Context context, String url, String title) {
        open(context, url, title, 1);
    }

    private static void open(Context context, String url, String title, int isNet) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isNet", isNet);
        intent.putExtra("isShowBack", 1);
        context.startActivity(intent);
    }
}
