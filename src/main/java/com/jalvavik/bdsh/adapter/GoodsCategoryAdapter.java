/*
 * Backs the left-hand list of first-level categories, reusing row views and colouring the row
 * whose position equals selectItem. setSelectItem only stores the index, so the caller must call
 * notifyDataSetChanged for the highlight to move.
 */
package com.jalvavik.bdsh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.bean.ChooseReleaseBean;

import java.util.List;

/**
 * 商品管理左侧的一级分类列表，选中项高亮
 */
public class GoodsCategoryAdapter extends BaseAdapter {
    private Context context;
    private List<ChooseReleaseBean.DataBean> list;
    /**
     * Starts at 0, so the first row is highlighted until changed; an index outside the list
     * highlights nothing.
     */
    private int selectItem = 0;

    public GoodsCategoryAdapter(Context context, List<ChooseReleaseBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_category, parent, false);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        tv_name.setText(list.get(position).getName());
        // The selected state and both colours are set on every call, because a reused view may
        // still carry another row's highlight.
        boolean selected = position == selectItem;
        convertView.setSelected(selected);
        tv_name.setTextColor(context.getResources().getColor(selected ? R.color.goods_selected_text : R.color.goods_text));
        convertView.setBackgroundColor(context.getResources().getColor(selected ? R.color.goods_selected_bg : R.color.goods_bg));
        return convertView;
    }
}
