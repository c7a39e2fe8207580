package com.jalvavik.shop.activity.good;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.base.BaseActivity;

import java.util.TreeSet;

/**
 * 发布/编辑商品(导航目标)：显示标题和传入的参数
 */
public class AddEditGoodsActivity extends BaseActivity {

    private TextView tv_back, tv_main_title, tv_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_nav);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_info = (TextView) findViewById(R.id.tv_info);
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        tv_main_title.setText(getResources().getString(R.string.goods_editor));
        StringBuilder info = new StringBuilder();
        if (getIntent().getExtras() != null) {
            for (String key : new TreeSet<>(getIntent().getExtras().keySet())) {
                info.append(key).append(": ").append(getIntent().getExtras().get(key)).append("\n");
            }
        }
        tv_info.setText(info);
    }
}
