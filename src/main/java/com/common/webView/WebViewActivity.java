/*
 * Shows a page in a WebView, configured from Intent extras: title, back button visibility,
 * location permission, and whether url is a network address or a path under assets. JavaScript and
 * DOM storage are always turned on. Both the back view and the system back key step back through
 * the WebView's history before closing the activity.
 */
package com.common.webView;

import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.base.BaseActivity;

/**
 * 网页页面
 * extras: url, title, isNet(1 网络地址，0 应用自带的本地页面), isShowBack(1 显示返回), needLocation(1 允许网页定位)
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 本地页面放在 assets 下
     */
    public static final String LOCAL_BASE = "file:///android_asset/";

    private TextView tv_back, tv_main_title;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        webView = (WebView) findViewById(R.id.webView);
    }

    @Override
    public void initData() {
        tv_main_title.setText(getIntent().getStringExtra("title"));
        // The back view shows by default and is hidden only when isShowBack is passed with a value
        // other than 1.
        tv_back.setVisibility(getIntent().getIntExtra("isShowBack", 1) == 1 ? View.VISIBLE : View.GONE);
        tv_back.setOnClickListener(this);

        // needLocation drives both the geolocation setting and the answer to every location prompt
        // from the page.
        final boolean needLocation = getIntent().getIntExtra("needLocation", 0) == 1;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(needLocation);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants or denies according to needLocation; false as the last argument means the
                // answer is not remembered, so the page is asked again next time.
                callback.invoke(origin, needLocation, false);
            }
        });

        String url = getIntent().getStringExtra("url");
        // isNet defaults to 1, so only an explicit 0 adds the prefix; for example, help.html
        // becomes LOCAL_BASE followed by help.html.
        if (getIntent().getIntExtra("isNet", 1) == 0) {
            url = LOCAL_BASE + url;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page history first; the activity closes only when there is no
        // history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
