/*
 * Confirms a withdrawal request from intent extras: "money" and "channel" strings and a "yue"
 * double, with the preference currency unit before both amounts. ViewUtils.inject must run before
 * initView, because the annotated fields stay null until then. Both the back text and the OK
 * button only finish the screen.
 */
package com.jalvavik.bdsh.activity.management;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.base.BaseActivity;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 提现申请成功：显示提现金额、到账账户和剩余金额
 */
public class TXSuccessActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tv_back)
    private TextView tv_back;

    @ViewInject(R.id.tv_main_title)
    private TextView tv_main_title;

    @ViewInject(R.id.tv_money)
    private TextView tv_money;

    @ViewInject(R.id.tv_channel)
    private TextView tv_channel;

    @ViewInject(R.id.tv_yue)
    private TextView tv_yue;

    @ViewInject(R.id.btn_ok)
    private Button btn_ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tx_success);
        ViewUtils.inject(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tv_main_title.setText(getResources().getString(R.string.Withdrawal_success));
        tv_back.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
    }

    @Override
    public void initData() {
        String unit = SharePreferenceMethodUtils.getCurrencyUnit();
        tv_money.setText(getResources().getString(R.string.Withdrawal_amount) + unit + getIntent().getStringExtra("money"));
        tv_channel.setText(getResources().getString(R.string.Withdrawal_account) + getIntent().getStringExtra("channel"));
        // The double is concatenated with Java's default formatting; e.g. 12.5 shows as 12.5 and
        // 100 as 100.0, and a missing extra shows 0.0.
        tv_yue.setText(getResources().getString(R.string.Remaining_amount) + unit + getIntent().getDoubleExtra("yue", 0));
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
