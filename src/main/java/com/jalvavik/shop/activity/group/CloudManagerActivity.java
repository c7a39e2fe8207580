package com.jalvavik.shop.activity.group;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.base.BaseActivity;

/**
 * 云观看：显示打开时带入的入口类型
 */
public class CloudManagerActivity extends BaseActivity implements View.OnClickListener {
    public static final String I_TYPE = "type";
    private TextView tv_back, tv_main_title, tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_target);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tv_main_title.setText(R.string.group_cloud);
        tv_content.setText(getString(R.string.group_cloud_type, getIntent().getIntExtra(I_TYPE, 0)));
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
