/*
 * Serves a ViewPager from a fixed fragment list; page n is list element n.
 */
package com.jalvavik.bdsh.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 主页底部四个菜单对应的Fragment适配器
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public MainFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment is attached for the position and
        // then reuses that fragment, so later list changes miss pages already created.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
