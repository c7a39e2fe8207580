/*
 * Shows a pull-to-refresh list of entries fetched for one sign state, which comes from the
 * fragment arguments. onCreateView inflates the layout and wires the refresh listener.
 * onViewCreated then reads the state and loads page 1, and onResume and each swipe load page 1
 * again. Every load goes through initBussnessCircleDatas, whose success callback hands the list to
 * initAdapter. The adapter is built on the first non-null list and only refilled after that, and
 * both callbacks end the refresh spinner, so initView must have run before any request returns.
 */
package com.jalvavik.shop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.api.ApiManagementActions;
import com.jalvavik.bdsh.utils.DateTimeUtils;
import com.jalvavik.shop.bean.BussinessCircleBean;
import com.jalvavik.shop.utils.CloudManagerUtil;
import com.jalvavik.shop.utils.GsonFormatUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

public class BussnessCircleFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Key under which the caller puts the sign state in the arguments Bundle; its values are the
     * strings in EXTRA_CODE_SIGNSTATES.
     */
    public class EXTRA_CODE {
        public static final String S_SIGNSTATES = "signStates";
    }

    /**
     * 商圈列表状态
     */
    public class EXTRA_CODE_SIGNSTATES {
        /**
         * 未签署
         */
        public static final String UNSIGN = "-10";

        /**
         * 正在签署
         */
        public static final String SIGNING = "0";

        /**
         * 已签署
         */
        public static final String SIGNED = "10";
    }

    private RecyclerView mFragmentBussnesscircleRv;
    private View mView;
    /**
     * Null until the first successful load with a non-null list; initAdapter uses that null to
     * choose between building the adapter and refilling it.
     */
    private BaseQuickAdapter<BussinessCircleBean.DataBean, BaseViewHolder> baseQuickAdapter;
    /**
     * Reset to 1 before every request and set nowhere else, so only the first page is fetched.
     */
    private int mPage = 1;
    /**
     * Stays null when the fragment has no arguments; with arguments but no key under S_SIGNSTATES
     * it becomes SIGNED ("10").
     */
    private String signStates;
    private SwipeRefreshLayout mFragmentBussnesscircleSrl;

    public BussnessCircleFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_bussnesscircle, container, false);
        initView(mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On first display onResume follows right after this and loads again, so two page-1
        // requests go out.
        initDatas();

    }

    private void initDatas() {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            signStates = arguments.getString(EXTRA_CODE.S_SIGNSTATES, EXTRA_CODE_SIGNSTATES.SIGNED);
        }
        initBussnessCircleDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment comes back to the foreground.
        initBussnessCircleDatas();
    }

    /**
     * 根据 签约状态获取对应的列表
     */
    private void initBussnessCircleDatas() {
        /**初始化页面*/
        mPage = 1;
        // The page number goes out as a string, so mPage 1 becomes "1".
        ApiManagementActions.getSigninList(getContext(), signStates, mPage + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                // Stopped before parsing, so the spinner ends even when the body holds no usable
                // list.
                stopRefresh();
                LogUtils.eTag("签约商圈列表" + signStates, info.result);
                BussinessCircleBean bussinessCircleBean = GsonFormatUtil.getBean(info.result, BussinessCircleBean.class);
                // Only a status of "1" counts as success, and comparing from the literal also
                // covers a null status. Any other status, or a null list, leaves the rows already
                // shown as they were.
                if ("1".equals(bussinessCircleBean.getStatus())) {
                    List<BussinessCircleBean.DataBean> list = bussinessCircleBean.getData();
                    if (list != null) {
                        initAdapter(list);
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                stopRefresh();
            }
        });
    }

    private void initAdapter(List<BussinessCircleBean.DataBean> list) {
        // The layout manager, item click listener and adapter are attached only here, once; later
        // loads just swap the data.
        if (baseQuickAdapter == null) {
            baseQuickAdapter = new BaseQuickAdapter<BussinessCircleBean.DataBean, BaseViewHolder>(R.layout.item_bussnesscircle, list) {
                @Override
                protected void convert(BaseViewHolder helper, BussinessCircleBean.DataBean item) {
                    ImageView itemBussnesscircleImg = helper.getView(R.id.item_bussnesscircle_img);
                    TextView itemBussnesscircleName = helper.getView(R.id.item_bussnesscircle_name);
                    TextView itemBussnesscircleTime = helper.getView(R.id.item_bussnesscircle_time);
                    TextView itemBussnesscircleRate = helper.getView(R.id.item_bussnesscircle_rate);
                    TextView itemBussnesscircleSignflag = helper.getView(R.id.item_bussnesscircle_signflag);
                    TextView tv_type=helper.getView(R.id.tv_type);
                    long timeStamp;
                    // A null squareInfo or a non-numeric rate or time ends this block early and
                    // the exception is dropped. The sign flag and type below are still bound. The
                    // row is cleared first, so a recycled row shows nothing of another item.
                    itemBussnesscircleImg.setImageResource(R.drawable.icon_no_pic);
                    itemBussnesscircleName.setText("");
                    itemBussnesscircleTime.setText("");
                    itemBussnesscircleRate.setText("");
                    try {
                        BussinessCircleBean.DataBean.SquareInfoBean squareInfo = item.getSquareInfo();
                        //商圈基本信息
                        String imageUrl = squareInfo.getImageUrl();
                        Glide.with(getContext()).load(imageUrl).error(R.drawable.icon_no_pic).into(itemBussnesscircleImg);
                        itemBussnesscircleName.setText(squareInfo.getShopName());
                        //商圈签约信息
                        double rate = Double.valueOf(item.getShopDivideRate());
                        timeStamp = Long.valueOf(item.getCreateTime());
                        itemBussnesscircleTime.setText(getResources().getString(R.string.SigninBussinessCircle_Tiem) + " " + DateTimeUtils.timeStamp2Date(timeStamp));
                        itemBussnesscircleRate.setText(getResources().getString(R.string.SigninBussinessCircle_Rate) + " " + rate + "%");

                    } catch (Exception e) {

                    }

                    // The check is per item, not per list: the flag shows only for rows whose own
                    // state is "10".
                    if (item.getSignState().equals(EXTRA_CODE_SIGNSTATES.SIGNED)) {
                        itemBussnesscircleSignflag.setVisibility(View.VISIBLE);
                    } else {
                        itemBussnesscircleSignflag.setVisibility(View.GONE);
                    }

                    // Only "1" and "2" set a label. Any other type clears it.
                    if(item.getType().equals("1")){
                        tv_type.setText("(外卖)");
                    }else if(item.getType().equals("2")){
                        tv_type.setText("(团购)");
                    }else{
                        tv_type.setText("");
                    }
                }
            };
            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Taps open the details screen only in a list loaded for the SIGNING state
                    // ("0"); in other lists they do nothing. The item is read from the adapter's
                    // current data, so it matches the row even after a refill.
                    if (signStates.equals(EXTRA_CODE_SIGNSTATES.SIGNING)) {
                        BussinessCircleBean.DataBean item = baseQuickAdapter.getData().get(position);
                        CloudManagerUtil.gotoCircleDetailsActivity(getContext(), item.getId());
                    }
                }
            });
            mFragmentBussnesscircleRv.setLayoutManager(new LinearLayoutManager(getContext()));
            mFragmentBussnesscircleRv.setAdapter(baseQuickAdapter);
        } else {
            // Replaces the rows with the freshly loaded page-1 list rather than appending to them.
            baseQuickAdapter.setNewData(list);
            baseQuickAdapter.notifyDataSetChanged();
        }
    }

    private void initView(View mView) {
        mFragmentBussnesscircleRv = (RecyclerView) mView.findViewById(R.id.fragment_bussnesscircle_rv);
        mFragmentBussnesscircleSrl = (SwipeRefreshLayout) mView.findViewById(R.id.fragment_bussnesscircle_srl);
        // This fragment is the listener, so a swipe ends in onRefresh below.
        mFragmentBussnesscircleSrl.setOnRefreshListener(this);
    }

    /**
     * 停止刷新
     */
    private void stopRefresh() {
        // Checked first, so a load started by onViewCreated or onResume, with no swipe in
        // progress, leaves the layout untouched.
        if (mFragmentBussnesscircleSrl.isRefreshing()) {
            mFragmentBussnesscircleSrl.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        initBussnessCircleDatas();
    }
}
