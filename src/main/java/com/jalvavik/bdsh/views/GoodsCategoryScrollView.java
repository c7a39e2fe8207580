/*
 * Builds one clickable text tab per category in a horizontally scrolling row and keeps exactly one
 * tab highlighted. setClassData rebuilds the tabs from a list and highlights the first one. A tap
 * highlights that tab through selectTab, then passes the tapped item and its index to the
 * OnItemSelected listener, if one is set.
 */
package com.jalvavik.bdsh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.bean.ChooseReleaseBean;

import java.util.List;

/**
 * 商品分类水平栏目：每个二级分类一个标签，默认选中第一个，点击切换并回调
 */
public class GoodsCategoryScrollView extends HorizontalScrollView {

    public interface OnItemSelected {
        void onItemSelected(ChooseReleaseBean.DataBean.GoodsCategoryVOListBean data, int pos);
    }

    /**
     * The only direct child, because a HorizontalScrollView holds a single child; all tabs are
     * added here so they line up and scroll together.
     */
    private LinearLayout ll_tabs;
    private OnItemSelected onItemSelected;

    public GoodsCategoryScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ll_tabs = new LinearLayout(context);
        addView(ll_tabs);
    }

    public void setOnItemSelected(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    public void setClassData(final List<ChooseReleaseBean.DataBean.GoodsCategoryVOListBean> list) {
        // Clears the old tabs, so repeated calls replace the row rather than append to it.
        ll_tabs.removeAllViews();
        // 12dp converted to pixels; for example, density 3.0 gives 36px at the sides and 18px
        // above and below.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < list.size(); i++) {
            final int pos = i;
            TextView tv_tab = new TextView(getContext());
            tv_tab.setText(list.get(i).getName());
            tv_tab.setGravity(Gravity.CENTER);
            tv_tab.setPadding(padding, padding / 2, padding, padding / 2);
            tv_tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(pos);
                    if (onItemSelected != null) {
                        // The listener keeps the list passed in, so the item is read from that
                        // list at tap time.
                        onItemSelected.onItemSelected(list.get(pos), pos);
                    }
                }
            });
            ll_tabs.addView(tv_tab);
        }
        // Highlights the first tab without calling the listener; on an empty list the loop in
        // selectTab does nothing.
        selectTab(0);
    }

    private void selectTab(int pos) {
        for (int i = 0; i < ll_tabs.getChildCount(); i++) {
            TextView tv_tab = (TextView) ll_tabs.getChildAt(i);
            // Sets the selected state and explicit colours on every child, so the previously
            // highlighted tab is cleared in the same pass.
            tv_tab.setSelected(i == pos);
            tv_tab.setTextColor(getResources().getColor(i == pos ? R.color.goods_selected_text : R.color.goods_text));
            tv_tab.setBackgroundColor(getResources().getColor(i == pos ? R.color.goods_selected_bg : R.color.goods_bg));
        }
    }
}
