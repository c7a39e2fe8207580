/*
 * Bottom menu of map choices that shows itself as soon as it is built. Every button closes it; the
 * two map buttons report 1 or 2 to the ItemsOnClick callback, while cancel reports nothing.
 */
package com.jalvavik.bdsh.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.eltalin.paiyidashop.R;

/**
 * 导航地图选择弹窗，创建即在页面底部弹出：1 手机上安装的地图，2 高德地图
 */
public class MapChoiceWindow extends PopupWindow implements View.OnClickListener {
    private ItemsOnClick mItemsOnClick;

    public interface ItemsOnClick {
        void itemsOnClick(int position);
    }

    public MapChoiceWindow(Activity activity, View parent) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_map_choice, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getContentView().findViewById(R.id.tv_with_map).setOnClickListener(this);
        getContentView().findViewById(R.id.tv_gaode_map).setOnClickListener(this);
        getContentView().findViewById(R.id.tv_cancel).setOnClickListener(this);
        // Older Android versions need a background before a touch outside the window can dismiss
        // it; colour 0 keeps the background transparent.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        // The window is already on screen when the constructor returns, so setmItemsOnClick is
        // always called after showing.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void setmItemsOnClick(ItemsOnClick itemsOnClick) {
        this.mItemsOnClick = itemsOnClick;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, so every button, cancel included, closes the window even when no
        // callback is set.
        dismiss();
        if (mItemsOnClick == null) {
            return;
        }
        if (v.getId() == R.id.tv_with_map) {
            mItemsOnClick.itemsOnClick(1);
        } else if (v.getId() == R.id.tv_gaode_map) {
            mItemsOnClick.itemsOnClick(2);
        }
    }
}
