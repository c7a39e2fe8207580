package com.jalvavik.bdsh.activity.NewOrder;

import android.view.View;

/**
 * 新订单通知打开的订单详情页：使用基类的详情、打印和地图选择
 */
public class OrderDetailActivity extends OrderDetailBaseActivity {

    @Override
    protected void initOtherView() {
        tv_main_right.setVisibility(View.VISIBLE);
        ll_address.setOnClickListener(this);
    }
}
