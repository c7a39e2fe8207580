/*
 * Form for binding a payout account. The radio group picks the account type, the two fields give
 * the holder name and account number, and the OK button sends them through
 * ApiManagementActions.walletBind. On status 1 the screen posts a CommonEvent with the number and
 * name on the default EventBus, shows a success toast and closes. Any other status shows the
 * server's error text, and a network failure shows a generic message. The fields are prefilled
 * from extras keyed by WalletPopActivityV2.EXTRA_CODE.
 */
package com.jalvavik.shop.activity.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eltalin.paiyidashop.R;
import com.google.gson.Gson;
import com.jalvavik.bdsh.api.ApiManagementActions;
import com.jalvavik.bdsh.base.BaseActivity;
import com.jalvavik.bdsh.bean.CommonRequestResultBean;
import com.jalvavik.bdsh.data.CommonEventKey;
import com.jalvavik.bdsh.data.PAY_TYPE;
import com.jalvavik.bdsh.utils.CommonEvent;
import com.jalvavik.bdsh.utils.ToastUtil;
import com.jalvavik.shop.activity.WalletPopActivityV2;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

/**
 * 绑定提现账户：银行卡、支付宝或微信，绑定成功后通知提现页面(事件 73、17、46)
 */
public class ZhifubaoActivityV2 extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tv_back)
    private TextView tv_back;

    @ViewInject(R.id.tv_main_title)
    private TextView tv_main_title;

    @ViewInject(R.id.rg_type)
    private RadioGroup rg_type;

    @ViewInject(R.id.et_name)
    private EditText et_name;

    @ViewInject(R.id.et_number)
    private EditText et_number;

    @ViewInject(R.id.btn_ok)
    private Button btn_ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifubao_v2);
        // Must follow setContentView, because injection looks up the @ViewInject ids in the
        // inflated layout; initView relies on these fields being filled.
        ViewUtils.inject(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tv_main_title.setText(getResources().getString(R.string.Bind_account));
        tv_back.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // A missing extra gives null, which leaves the field empty.
        et_name.setText(getIntent().getStringExtra(WalletPopActivityV2.EXTRA_CODE.S_NAME));
        et_number.setText(getIntent().getStringExtra(WalletPopActivityV2.EXTRA_CODE.S_NUMBER));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.btn_ok:
                bind();
                break;
        }
    }

    private void bind() {
        // Trimmed so stray spaces are not sent; final so the callback below can use the value.
        final String name = et_name.getText().toString().trim();
        final String number = et_number.getText().toString().trim();
        final String type;
        final int eventKey;
        if (rg_type.getCheckedRadioButtonId() == R.id.rb_bank) {
            type = PAY_TYPE.BANKCARD;
            eventKey = CommonEventKey.bindbank;
        } else if (rg_type.getCheckedRadioButtonId() == R.id.rb_wx) {
            type = PAY_TYPE.WX;
            eventKey = CommonEventKey.bindweixin;
        } else {
            type = PAY_TYPE.ALIPAY;
            eventKey = CommonEventKey.bindzhifubao;
        }
        ApiManagementActions.walletBind(type, name, number, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                // Status is a boxed value, so the null check keeps a missing status from failing
                // the unboxing comparison.
                if (bean.getStatus() != null && 1 == bean.getStatus()) {
                    // Posted before finish, so the listening wallet screen already has the new
                    // number and name when this screen closes.
                    EventBus.getDefault().post(new CommonEvent(eventKey, number, name));
                    ToastUtil.showToast(mContext, getResources().getString(R.string.Bind_success));
                    finish();
                } else {
                    ToastUtil.showToast(mContext, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }
        });
    }
}
