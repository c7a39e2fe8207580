/*
 * Lists a shop's group-buy orders in a ListView and picks the pending or the history endpoint from
 * the "type" extra. initData sets the title, binds the adapter to the field list and sends one
 * request. The shared callback replaces the list's contents on status 1. Row clicks look up the
 * order number in the same list, so it must stay in step with what the adapter shows.
 */
package com.jalvavik.bdsh.activity.management;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.paiyidashop.R;
import com.google.gson.Gson;
import com.jalvavik.bdsh.api.ApiManagementActions;
import com.jalvavik.bdsh.base.BaseActivity;
import com.jalvavik.bdsh.bean.ProcesseListBean;
import com.jalvavik.bdsh.utils.ToastUtil;
import com.jalvavik.shop.adapter.OverOrderListAdapterV2;
import com.jalvavik.shop.utils.OrderUtils;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购订单管理：待核销的团购订单；extra "type" 为 "history" 时是核销历史
 * 点击一行打开该团购订单
 */
public class GroupBuyOrderActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView tv_back, tv_main_title;
    private ListView lv_order;
    /**
     * Handed to the adapter by reference, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<ProcesseListBean.DataBean> list = new ArrayList<ProcesseListBean.DataBean>();
    private OverOrderListAdapterV2 adapter;
    private boolean isHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_buy_order);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        lv_order = (ListView) findViewById(R.id.lv_order);
        // The empty view shows whenever the list has no rows, including before the response
        // arrives.
        lv_order.setEmptyView(findViewById(R.id.tv_empty));
        tv_back.setOnClickListener(this);
        lv_order.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // No extra, or any value other than "history", means pending orders.
        isHistory = "history".equals(getIntent().getStringExtra("type"));
        tv_main_title.setText(isHistory ? R.string.group_history : R.string.group_orders);
        adapter = new OverOrderListAdapterV2(this, list);
        lv_order.setAdapter(adapter);
        // One callback serves both endpoints, so both must answer in the ProcesseListBean shape.
        RequestCallBack<String> callBack = new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProcesseListBean bean = new Gson().fromJson(responseInfo.result, ProcesseListBean.class);
                if (1 == bean.getStatus()) {
                    list.clear();
                    // Status 1 with null data leaves the list empty, and the empty view shows.
                    if (bean.getData() != null) {
                        list.addAll(bean.getData());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(mContext, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(mContext, getString(R.string.Network_connection_error));
            }
        };
        String shopId = SharePreferenceMethodUtils.getShareShopID();
        if (isHistory) {
            ApiManagementActions.getGroupOrderHistory(shopId, callBack);
        } else {
            ApiManagementActions.getGroupOrderList(shopId, callBack);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row's position indexes list directly to get the order number to open.
        OrderUtils.gotoGroupOrder(this, list.get(position).getOrderNo());
    }

    @Override
    public void onClick(View v) {
        // Only tv_back registers this listener, so any click here closes the screen.
        finish();
    }
}
