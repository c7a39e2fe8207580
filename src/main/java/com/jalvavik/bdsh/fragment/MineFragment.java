/*
 * Shows the profile page with two actions: opening the language screen, or logging out by
 * overwriting the saved access token and handing control to LoginUtils.
 */
package com.jalvavik.bdsh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltalin.paiyidashop.R;
import com.jalvavik.shop.activity.me.LanguageActivity;
import com.jalvavik.shop.common.LoginUtils;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;

/**
 * 我的：语言、退出登录
 */
public class MineFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        view.findViewById(R.id.tv_language).setOnClickListener(this);
        view.findViewById(R.id.tv_logout).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the language and logout views get this listener, so any other id here means logout.
        if (v.getId() == R.id.tv_language) {
            startActivity(new Intent(getActivity(), LanguageActivity.class));
        } else {
            //退出登录：清除 token 回到登录页
            SharePreferenceMethodUtils.putAccessToken("");
            LoginUtils.gotoLogin(getActivity());
        }
    }
}
