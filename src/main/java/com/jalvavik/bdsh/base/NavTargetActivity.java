/*
 * Shared screen for navigation targets. It sets the common layout, wires a back button that
 * finishes the activity, and shows the subclass's title with every intent extra listed as text.
 * Subclasses supply only getTitleRes.
 */
package com.jalvavik.bdsh.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eltalin.paiyidashop.R;

import java.util.TreeSet;

/**
 * 导航目标页的共同部分：显示标题和打开时传入的参数
 */
public abstract class NavTargetActivity extends BaseActivity {

    private TextView tv_back;
    protected TextView tv_main_title, tv_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_target);
        // initView must run before initData, because initData writes to the text views that
        // initView finds.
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
        tv_main_title.setText(getResources().getString(getTitleRes()));
        StringBuilder info = new StringBuilder();
        if (getIntent().getExtras() != null) {
            // The keys are copied into a TreeSet so the lines come out sorted. Extras {type=2,
            // orderNo=A1} give "orderNo: A1\ntype: 2\n", and no extras leave the text empty.
            for (String key : new TreeSet<>(getIntent().getExtras().keySet())) {
                info.append(key).append(": ").append(getIntent().getExtras().get(key)).append("\n");
            }
        }
        tv_info.setText(info);
    }

    /** 页面标题 */
    protected abstract int getTitleRes();
}
