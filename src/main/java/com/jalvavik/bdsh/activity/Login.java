/*
 * Specializes the base login screen. It shows the title bar's right-hand item. When the base class
 * hands over a login result for opening a shop, it saves the session to preferences and opens a
 * web page for the shop application.
 */
package com.jalvavik.bdsh.activity;

import android.content.Intent;
import android.view.View;

import com.common.webView.WebViewActivity;
import com.jalvavik.bdsh.activity.start.LoginActivity;
import com.jalvavik.bdsh.bean.LoginBean;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;

public class Login extends LoginActivity {

    @Override
    protected void setView() {
        tv_main_right.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setKaiDianH5(LoginBean bean) {
        // Clears the stored shop ID before any other value is saved, and the page URL below also
        // passes shopId=-1.
        SharePreferenceMethodUtils.putShareShopID("");
        SharePreferenceMethodUtils.putAccessToken(bean.getInfo().getToken());
        // The password is read from the base class's input field and trimmed when this runs.
        SharePreferenceMethodUtils.putSharePassWord(edit_userpassword.getText().toString().trim());
        SharePreferenceMethodUtils.putShareUserName(bean.getInfo().getUsername());
        Intent intent = new Intent(this, WebViewActivity.class);
        //传递token给H5
        String token = bean.getInfo().getToken();
        intent.putExtra("url", "ferryLive/index.html?token=" + token + "&shopId=-1" + "&__page=shenhe" + "&appTag=paiyida");
        intent.putExtra("title", "开店申请");
        // isNet and needLocation are put as ints and type2 as a string, so the receiving activity
        // must read each one with the matching getter.
        intent.putExtra("isNet", 0);
        intent.putExtra("isShowBack", 1);
        intent.putExtra("needLocation", 0);
        intent.putExtra("type2", "1");
        startActivity(intent);
    }
}
