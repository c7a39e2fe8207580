/*
 * Adapts a list of partial-refund goods entries into rows of the item_order_goods layout. The
 * constructor keeps the given list by reference, and getCount and getView read it on every call.
 * Each row shows the goods name, the refunded count and the unit price.
 */
package com.jalvavik.bdsh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.paiyidashop.R;
import com.jalvavik.shop.bean.RefundOrderInfoListBean;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;

import java.util.List;

/**
 * 部分退款的商品列表：名称、退款数量、单价
 */
public class RefundGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<RefundOrderInfoListBean.DataBean.CancelGoodsListBean> list;

    public RefundGoodsAdapter(Context context, List<RefundOrderInfoListBean.DataBean.CancelGoodsListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view draws no rows instead of failing.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_goods, parent, false);
        }
        // No view holder is kept, so the three findViewById lookups run on every bind and a
        // recycled row is simply overwritten. A back count of 3 shows as "x3", and the price text
        // starts with the stored currency unit.
        RefundOrderInfoListBean.DataBean.CancelGoodsListBean goods = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(goods.getGoodsName());
        ((TextView) convertView.findViewById(R.id.tv_goods_num)).setText("x" + goods.getBackTotalCount());
        ((TextView) convertView.findViewById(R.id.tv_goods_price)).setText(
                SharePreferenceMethodUtils.getCurrencyUnit() + goods.getGoodsPrice());
        return convertView;
    }
}
