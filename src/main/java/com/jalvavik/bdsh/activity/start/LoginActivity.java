/*
 * Signs a shop account in. login checks both fields and disables the button while the request
 * runs. On a usable response it stores the token, shop id, username and password in preferences,
 * and only after SysSettingUtils.getMobileSettings runs its callback does MainActivity open.
 * Subclasses supply setView, called at the end of initView once the views exist, and setKaiDianH5,
 * which takes over when the account has no shop.
 */
package com.jalvavik.bdsh.activity.start;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.paiyidashop.R;
import com.google.gson.Gson;
import com.jalvavik.bdsh.activity.MainActivity;
import com.jalvavik.bdsh.api.ApiManagementActions;
import com.jalvavik.bdsh.base.BaseActivity;
import com.jalvavik.bdsh.bean.LoginBean;
import com.jalvavik.bdsh.utils.SysSettingUtils;
import com.jalvavik.bdsh.utils.ToastUtil;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 登录页：账号密码登录，成功后取系统设置再进入主页；账号还没有店铺时交给 setKaiDianH5 去开店申请
 */
public abstract class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Protected so subclasses can change these views in setView.
     */
    protected TextView tv_main_title, tv_main_right;
    protected EditText edit_username, edit_userpassword;
    protected Button btn_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_main_right = (TextView) findViewById(R.id.tv_main_right);
        edit_username = (EditText) findViewById(R.id.edit_username);
        edit_userpassword = (EditText) findViewById(R.id.edit_userpassword);
        btn_login = (Button) findViewById(R.id.btn_login);
        setView();
    }

    @Override
    public void initData() {
        tv_main_title.setText(getResources().getString(R.string.login_title));
        btn_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            login();
        }
    }

    private void login() {
        // Both fields are trimmed, so input of only spaces counts as empty and surrounding spaces
        // never reach the server.
        String username = edit_username.getText().toString().trim();
        final String password = edit_userpassword.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showToast(mContext, getResources().getString(R.string.Please_enter_username));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(mContext, getResources().getString(R.string.Please_enter_password));
            return;
        }
        // Disabled so repeated taps cannot send parallel logins; both callbacks enable it again
        // before anything else.
        btn_login.setEnabled(false);
        ApiManagementActions.login(username, password, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                btn_login.setEnabled(true);
                LoginBean bean = null;
                // Gson throws on malformed JSON; catching it leaves bean null, so the check below
                // shows the generic message.
                try {
                    bean = new Gson().fromJson(responseInfo.result, LoginBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each of these cases shows the server's error text when present, otherwise the
                // network message.
                if (bean == null || bean.getStatus() == null || bean.getStatus() != 1 || bean.getInfo() == null) {
                    ToastUtil.showToast(mContext, bean != null && bean.getError() != null
                            ? bean.getError() : getResources().getString(R.string.Network_connection_error));
                    return;
                }
                String shopId = bean.getInfo().getShopId();
                // An empty id or "0" means no shop; nothing is written to preferences, and the
                // subclass gets only the bean.
                if (TextUtils.isEmpty(shopId) || "0".equals(shopId)) {
                    //还没有店铺，去开店申请
                    setKaiDianH5(bean);
                    return;
                }
                // Written before the settings request, so MainActivity and everything started
                // after it find the new session.
                SharePreferenceMethodUtils.putAccessToken(bean.getInfo().getToken());
                SharePreferenceMethodUtils.putShareShopID(shopId);
                SharePreferenceMethodUtils.putShareUserName(bean.getInfo().getUsername());
                SharePreferenceMethodUtils.putSharePassWord(password);
                // Navigation waits for this callback, which starts MainActivity and then closes
                // the login screen.
                SysSettingUtils.getMobileSettings(shopId, new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(mContext, MainActivity.class));
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(HttpException e, String s) {
                btn_login.setEnabled(true);
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * 页面控件找到后调用，子类调整界面
     */
    protected abstract void setView();

    /**
     * 账号还没有店铺时调用
     */
    protected abstract void setKaiDianH5(LoginBean bean);
}
