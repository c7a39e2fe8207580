/*
 * Shows itself from the bottom as soon as it is constructed. Every tap dismisses it, and onClick
 * turns the tapped view's id into a position code before calling the callback.
 */
package com.jalvavik.bdsh.views;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.eltalin.paiyidashop.R;

/**
 * 选择照片的底部菜单：1 拍照，2 从相册中选择，3 图库（hasAlbum 时才有）
 */
public class UpdateHeadPopupWindowV2 extends PopupWindow implements View.OnClickListener {
    private ItemsOnClick mItemsOnClick;

    public UpdateHeadPopupWindowV2(Activity context, View parent, boolean hasAlbum) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_update_head, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        view.findViewById(R.id.tv_camera).setOnClickListener(this);
        view.findViewById(R.id.tv_gallery).setOnClickListener(this);
        view.findViewById(R.id.tv_album).setOnClickListener(this);
        // GONE also removes the album row's space, so the menu shrinks when hasAlbum is false.
        view.findViewById(R.id.tv_album).setVisibility(hasAlbum ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // Showing happens here, so the listener can only be attached afterwards through
        // setmItemsOnClick.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Stays 0 for cancel or any other id, and the check below filters out 0, so cancel never
        // reaches the callback.
        int position = 0;
        switch (v.getId()) {
            case R.id.tv_camera:
                position = 1;
                break;
            case R.id.tv_gallery:
                position = 2;
                break;
            case R.id.tv_album:
                position = 3;
                break;
        }
        if (position > 0 && mItemsOnClick != null) {
            mItemsOnClick.itemsOnClick(position);
        }
    }

    public void setmItemsOnClick(ItemsOnClick itemsOnClick) {
        mItemsOnClick = itemsOnClick;
    }

    public interface ItemsOnClick {
        void itemsOnClick(int position);
    }
}
