/*
 * Switches one fragment container between three signing-state lists. Checking a radio button
 * builds a new BussnessCircleFragment with the matching state string in its arguments and replaces
 * whatever the container held. The initial check in initData loads the first list the same way.
 */
package com.jalvavik.shop.activity.group;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.base.BaseFragmentActivity;
import com.jalvavik.shop.fragment.BussnessCircleFragment;

/**
 * 商务合作：未签署、正在签署、已签署三个标签，各显示对应签约状态的商圈列表
 */
public class GroupBusinessActivity extends BaseFragmentActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private TextView tv_back, tv_main_title;
    private RadioGroup rg_sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_business);
        // initView must run before initData, because the check in initData fires onCheckedChanged,
        // which only reaches this activity once the listener is registered.
        initView();
        initData();
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        rg_sign = (RadioGroup) findViewById(R.id.rg_sign);
        tv_back.setOnClickListener(this);
        rg_sign.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        tv_main_title.setText(R.string.group_business);
        // Fires onCheckedChanged, so the unsigned list appears on first open without a separate
        // load call.
        rg_sign.check(R.id.rb_unsign);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the two below, rb_unsign included, maps to the unsigned state.
        String signStates = BussnessCircleFragment.EXTRA_CODE_SIGNSTATES.UNSIGN;
        if (checkedId == R.id.rb_signing) {
            signStates = BussnessCircleFragment.EXTRA_CODE_SIGNSTATES.SIGNING;
        } else if (checkedId == R.id.rb_signed) {
            signStates = BussnessCircleFragment.EXTRA_CODE_SIGNSTATES.SIGNED;
        }
        Bundle arguments = new Bundle();
        arguments.putString(BussnessCircleFragment.EXTRA_CODE.S_SIGNSTATES, signStates);
        // A new fragment each time, so switching back reloads the list instead of reusing an old
        // one.
        BussnessCircleFragment fragment = new BussnessCircleFragment();
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        // Only the back view is registered with this listener.
        finish();
    }
}
