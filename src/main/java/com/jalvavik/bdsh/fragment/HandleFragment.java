/*
 * Shows the shop's handled orders as two lists, finished and refund, with tabs that switch which
 * one is visible. Both lists are fetched when the view is created and again on a FINISH_ORDER
 * event. A date-range event from the custom screen stores new bounds and refetches only the
 * finished list. Each fetch goes through ListCallBack, which refills in place the shared list it
 * was given. Pressing the action on a refund row calls ship or finish depending on order status;
 * on success it posts FINISH_ORDER, which triggers this fragment's own reload.
 */
package com.jalvavik.bdsh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.activity.NewOrder.OrderDetailActivity;
import com.jalvavik.bdsh.activity.management.CustomActivity;
import com.jalvavik.bdsh.api.ApiManagementActions;
import com.jalvavik.bdsh.bean.CommonRequestResultBean;
import com.jalvavik.bdsh.bean.ProcesseListBean;
import com.jalvavik.bdsh.data.CommonEventKey;
import com.jalvavik.bdsh.utils.CommonEvent;
import com.jalvavik.bdsh.utils.ToastUtil;
import com.jalvavik.shop.activity.order.OrderDetailActivityV2;
import com.jalvavik.shop.adapter.OverOrderListAdapterV2;
import com.jalvavik.shop.adapter.RefundOrderListAdapterV2;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 已处理：已完成订单(可按日期筛选)与退款订单，两个列表同时只显示一个
 */
public class HandleFragment extends Fragment implements View.OnClickListener {
    private View view;
    private TextView tv_finish, tv_refund, tv_custom;
    private ListView lv_finish, lv_refund;
    /**
     * Both lists are handed to their adapters once and refilled in place by ListCallBack, so they
     * must never be reassigned.
     */
    private List<ProcesseListBean.DataBean> finishList = new ArrayList<>();
    private List<ProcesseListBean.DataBean> refundList = new ArrayList<>();
    private OverOrderListAdapterV2 overAdapter;
    private RefundOrderListAdapterV2 refundAdapter;
    /**
     * Passed to CustomActivity and to every finished-list request; the date event in
     * onEventMainThread replaces both.
     */
    private String startDate = "";//自定义筛选，空为不限
    private String endDate = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_handle, container, false);
        // onCreateView can run again for the same fragment instance when its view is recreated,
        // and EventBus throws if the same subscriber registers twice. Unregistering waits until
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        // The finished list is the default tab. Both lists load now, so switching tabs needs no
        // request.
        showList(false);
        getFinishList();
        getRefundList();
        return view;
    }

    private void initView() {
        tv_finish = (TextView) view.findViewById(R.id.tv_finish);
        tv_refund = (TextView) view.findViewById(R.id.tv_refund);
        tv_custom = (TextView) view.findViewById(R.id.tv_custom);
        lv_finish = (ListView) view.findViewById(R.id.lv_finish);
        lv_refund = (ListView) view.findViewById(R.id.lv_refund);
        tv_finish.setOnClickListener(this);
        tv_refund.setOnClickListener(this);
        tv_custom.setOnClickListener(this);
        overAdapter = new OverOrderListAdapterV2(getActivity(), finishList);
        lv_finish.setAdapter(overAdapter);
        refundAdapter = new RefundOrderListAdapterV2(getActivity(), refundList, new RefundOrderListAdapterV2.GrabOnClick() {
            @Override
            public void onClick(String orderId, int position) {
                // Looks up the row by position in refundList, the list this adapter shows; the
                // order id passed in is not used.
                confirm(refundList.get(position));
            }
        });
        lv_refund.setAdapter(refundAdapter);
        // Refund rows open the V2 detail screen with the item taken from the adapter. Finished
        // rows, below, open OrderDetailActivity with a type extra and read finishList directly.
        AdapterView.OnItemClickListener openDetail = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), OrderDetailActivityV2.class);
                intent.putExtra(OrderDetailActivityV2.EXTRA_CODE.S_ORDER_NO,
                        ((ProcesseListBean.DataBean) parent.getItemAtPosition(position)).getOrderNo());
                startActivity(intent);
            }
        };
        lv_finish.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("type", "已完成")
                        .putExtra("orderNo", finishList.get(position).getOrderNo()));
            }
        });
        lv_refund.setOnItemClickListener(openDetail);
    }

    //显示退款列表或已完成列表
    private void showList(boolean refund) {
        tv_finish.setSelected(!refund);
        tv_refund.setSelected(refund);
        lv_finish.setVisibility(refund ? View.GONE : View.VISIBLE);
        lv_refund.setVisibility(refund ? View.VISIBLE : View.GONE);
        // The date filter applies only to finished orders, so its button is hidden on the refund
        // tab.
        tv_custom.setVisibility(refund ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                showList(false);
                break;
            case R.id.tv_refund:
                showList(true);
                break;
            case R.id.tv_custom:
                Intent intent = new Intent(getActivity(), CustomActivity.class);
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    //已完成订单
    private void getFinishList() {
        // Each call builds a new ListCallBack bound to finishList, so when requests overlap, the
        // last reply to arrive decides the rows.
        ApiManagementActions.getShopOrderFinishList(SharePreferenceMethodUtils.getShareShopID(), startDate, endDate,
                new ListCallBack(finishList));
    }

    //退款订单
    private void getRefundList() {
        ApiManagementActions.getOrderRefundList(SharePreferenceMethodUtils.getShareShopID(), new ListCallBack(refundList));
    }

    /**
     * 按钮文字为确认发货(状态5)或发货(状态8)时发货，为确认送达时确认送达
     */
    private void confirm(ProcesseListBean.DataBean bean) {
        RequestCallBack<String> callBack = new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean result = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == result.getStatus()) {
                    ToastUtil.showToast(getActivity(), getString(R.string.orders_done));
                    // Nothing changes locally here. The posted event makes this fragment reload
                    // both lists and makes NewOrderFragment reload its own.
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.FINISH_ORDER));
                } else {
                    ToastUtil.showToast(getActivity(), result.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), getString(R.string.Network_connection_error));
            }
        };
        // Status 5 or 8 goes to the ship call; any other status, for example 6, goes to the finish
        // call.
        if (5 == bean.getOrderStatus() || 8 == bean.getOrderStatus()) {
            ApiManagementActions.orderShopPush(bean.getOrderNo(), callBack);
        } else {
            ApiManagementActions.orderShopFinish(bean.getOrderNo(), callBack);
        }
    }

    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case CommonEventKey.FINISH_ORDER://订单状态变化
                getFinishList();
                getRefundList();
                break;
            // The value and other value carry the start and end dates. Only the finished list
            // depends on them, so the refund list is not refetched.
            case 61://CustomActivity 选定的起止日期
                startDate = event.getValue();
                endDate = event.getOtherValue();
                getFinishList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts for the fragment's life, not the view's, so events can still arrive
        // and refill the lists while the view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 列表结果填入 list 并刷新对应的列表
     */
    private class ListCallBack extends RequestCallBack<String> {
        /**
         * One of the two list fields above, the same object its adapter displays.
         */
        private List<ProcesseListBean.DataBean> list;

        ListCallBack(List<ProcesseListBean.DataBean> list) {
            this.list = list;
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            ProcesseListBean bean = new Gson().fromJson(responseInfo.result, ProcesseListBean.class);
            // Status 1 clears and refills the list, treating null data as empty. Any other status
            // keeps the old rows and shows the server's error.
            if (1 == bean.getStatus()) {
                list.clear();
                if (bean.getData() != null) {
                    list.addAll(bean.getData());
                }
                // Both adapters are notified because the callback does not know which list it
                // holds; notifying the unchanged one only redraws it.
                overAdapter.notifyDataSetChanged();
                refundAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(getActivity(), bean.getError());
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            ToastUtil.showToast(getActivity(), getString(R.string.Network_connection_error));
        }
    }
}
