/*
 * Lists the names of an order's booked specs, one per row, in the platform's single-line list
 * layout. setList swaps the backing list but does not refresh the view, so the caller must call
 * notifyDataSetChanged afterwards for the list to redraw.
 */
package com.jalvavik.bdsh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvavik.bdsh.bean.OrderDetailBean;

import java.util.List;

/**
 * 订单预订的房间/桌位列表，每行一个名称
 */
public class RoomAdapter extends BaseAdapter {
    private Context context;
    private List<OrderDetailBean.InfoBean.SpecsBean> list;

    public RoomAdapter(Context context, List<OrderDetailBean.InfoBean.SpecsBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<OrderDetailBean.InfoBean.SpecsBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list, including one passed to setList, means zero rows.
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
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).getName());
        return convertView;
    }
}
