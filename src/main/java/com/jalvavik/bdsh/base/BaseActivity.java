/*
 * Base for plain activities. It stores itself as mContext in onCreate and declares initView and
 * initData, which the base never calls itself.
 */
package com.jalvavik.bdsh.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * 页面基类：子类在 onCreate 中设置布局后依次调用 initView、initData
 */
public abstract class BaseActivity extends Activity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is set only after super.onCreate, so subclasses can use it once they have
        // called super.
        mContext = this;
    }

    /**
     * 查找控件
     */
    public abstract void initView();

    /**
     * 填充数据、设置监听
     */
    public abstract void initData();
}
