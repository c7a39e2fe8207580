/*
 * A ViewPager that ignores touch entirely, so pages change only from code and, through the
 * one-argument setCurrentItem, without animation.
 */
package com.jalvavik.bdsh.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能左右滑动的ViewPager，只能通过setCurrentItem切换页面
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false from both touch methods means the pager neither takes nor handles swipes,
     * which are left to the page's child views.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Only the one-argument form is forced to jump; setCurrentItem(item, true) still animates.
     */
    @Override
    public void setCurrentItem(int item) {
        //切换时不要滑动动画
        super.setCurrentItem(item, false);
    }
}
