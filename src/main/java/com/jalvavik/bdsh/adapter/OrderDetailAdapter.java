/*
 * Lists an order's goods in a ListView, building each row's name from the goods name plus optional
 * specs and attribute values, then showing the count and the price after the preference currency
 * unit. Row views are reused, and every text is rewritten on each call.
 */
package com.jalvavik.bdsh.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.bean.OrderDetailBean;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;

import java.util.List;

/**
 * 订单详情的商品列表：名称(规格/属性)、数量、单价
 */
public class OrderDetailAdapter extends BaseAdapter {
    private Context context;
    private List<OrderDetailBean.InfoBean.GoodsBean> list;

    public OrderDetailAdapter(Context context, List<OrderDetailBean.InfoBean.GoodsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for one.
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
        // The count is shown as "x" plus the value, e.g. 2 as "x2", and the price follows the
        // currency unit with no space between.
        OrderDetailBean.InfoBean.GoodsBean goods = list.get(position);
        String name = goods.getName();
        // Empty or null parts are skipped; e.g. name "Tea", specs "Large" and attributes "Iced"
        // give "Tea[Large](Iced)", and without specs "Tea(Iced)".
        if (!TextUtils.isEmpty(goods.getSpecs())) {
            name = name + "[" + goods.getSpecs() + "]";
        }
        if (!TextUtils.isEmpty(goods.getGoodsAttrVals())) {
            name = name + "(" + goods.getGoodsAttrVals() + ")";
        }
        ((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(name);
        ((TextView) convertView.findViewById(R.id.tv_goods_num)).setText("x" + goods.getTotalCount());
        ((TextView) convertView.findViewById(R.id.tv_goods_price)).setText(
                SharePreferenceMethodUtils.getCurrencyUnit() + goods.getGoodsPrice());
        return convertView;
    }
}
