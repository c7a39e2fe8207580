/*
 * Lists the shop's in-progress orders and lets the shop mark one as ready. The list loads when the
 * view is created, on pull-to-refresh, and whenever a FINISH_ORDER event arrives on the shared
 * EventBus. shopReady does not touch the list; it posts that event, so the reload runs through
 * this fragment's own handler, and other subscribers such as HandleFragment refresh too. The list
 * field is shared with the adapter, so each reload clears and refills it in place.
 */
package com.jalvavik.bdsh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.api.ApiManagementActions;
import com.jalvavik.bdsh.bean.CommonRequestResultBean;
import com.jalvavik.bdsh.bean.ProcesseListBean;
import com.jalvavik.bdsh.data.CommonEventKey;
import com.jalvavik.bdsh.utils.CommonEvent;
import com.jalvavik.bdsh.utils.ToastUtil;
import com.jalvavik.shop.activity.order.OrderDetailActivityV2;
import com.jalvavik.shop.adapter.MealPreparationOrderListAdapter;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 新订单：商家处理中(备货)的订单，备货完成后刷新；下拉或订单变化(事件20)时重新加载
 */
public class NewOrderFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private View view;
    private SwipeRefreshLayout sr_new_order;
    private ListView lv_new_order;
    /**
     * Handed to the adapter once, so it must be changed in place and never reassigned.
     */
    private List<ProcesseListBean.DataBean> list = new ArrayList<>();
    private MealPreparationOrderListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_new_order, container, false);
        // onCreateView can run again for the same fragment instance, and EventBus throws when the
        // same subscriber registers twice. Unregistering waits until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        getOrderList();
        return view;
    }

    private void initView() {
        sr_new_order = (SwipeRefreshLayout) view.findViewById(R.id.sr_new_order);
        sr_new_order.setOnRefreshListener(this);
        lv_new_order = (ListView) view.findViewById(R.id.lv_new_order);
        // The adapter's button hands back the order number; the row position is unused here.
        adapter = new MealPreparationOrderListAdapter(getActivity(), list, new MealPreparationOrderListAdapter.GrabOnClick() {
            @Override
            public void onClick(String orderNumber, int position) {
                shopReady(orderNumber);
            }
        });
        lv_new_order.setAdapter(adapter);
        lv_new_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), OrderDetailActivityV2.class);
                // Reads from the shared list, which matches the row position because the adapter
                // shows this same list.
                intent.putExtra(OrderDetailActivityV2.EXTRA_CODE.S_ORDER_NO, list.get(position).getOrderNo());
                startActivity(intent);
            }
        });
    }

    //处理中订单列表
    private void getOrderList() {
        ApiManagementActions.getShopIngList(SharePreferenceMethodUtils.getShareShopID(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Stops the refresh spinner on both success and failure, whether or not the load
                // came from a swipe.
                sr_new_order.setRefreshing(false);
                ProcesseListBean bean = new Gson().fromJson(responseInfo.result, ProcesseListBean.class);
                // Only status 1 replaces the rows, and a null data list gives an empty list. Any
                // other status keeps the old rows and shows the server's error.
                if (1 == bean.getStatus()) {
                    list.clear();
                    if (bean.getData() != null) {
                        list.addAll(bean.getData());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(getActivity(), bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                sr_new_order.setRefreshing(false);
                ToastUtil.showToast(getActivity(), getString(R.string.Network_connection_error));
            }
        });
    }

    //备货完成
    private void shopReady(String orderNo) {
        ApiManagementActions.orderShopReady(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    ToastUtil.showToast(getActivity(), getString(R.string.orders_done));
                    // Posting instead of reloading directly lets every registered list, including
                    // this one, refresh from the server.
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.FINISH_ORDER));
                } else {
                    ToastUtil.showToast(getActivity(), bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * EventBus calls this on the main thread for each posted CommonEvent, so it may update views;
     * keys other than FINISH_ORDER are ignored.
     */
    public void onEventMainThread(CommonEvent event) {
        if (CommonEventKey.FINISH_ORDER == event.getKey()) {//订单状态变化
            getOrderList();
        }
    }

    @Override
    public void onRefresh() {
        getOrderList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
