/*
 * Drives the group-buy management screen, a panel of tiles that each open another screen, a dialog
 * or the QR scanner. onCreateView registers the fragment with the default EventBus, then runs
 * initView, which finds the views and makes this fragment their click listener. It then runs
 * initData, which reads shop values from preferences and shows the cloud tile only when its flag
 * is "1". initData needs the views from initView, so that order must hold, and the event handler
 * keeps it when it reruns both. A scan result comes back through onActivityResult and is sent to
 * the server as a group-order confirmation, and onDestroy removes the EventBus registration.
 */
package com.jalvavik.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.LogUtils;
import com.common.sys.sysCommon;
import com.common.zxing.CaptureActivity;
import com.google.gson.Gson;
import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.activity.management.GroupBuyOrderActivity;
import com.jalvavik.bdsh.api.ApiConstants;
import com.jalvavik.bdsh.api.ApiNewOrderActions;
import com.jalvavik.bdsh.bean.OrderDetailBean;
import com.jalvavik.bdsh.data.CommonEventKey;
import com.jalvavik.bdsh.utils.CommonEvent;
import com.jalvavik.bdsh.utils.PopPassword;
import com.jalvavik.bdsh.utils.SharePreferenceUtils;
import com.jalvavik.bdsh.utils.ToastUtil;
import com.jalvavik.shop.activity.group.GroupBusinessActivity;
import com.jalvavik.shop.utils.CloudManagerUtil;
import com.jalvavik.shop.utils.GoodsUtils;
import com.jalvavik.shop.utils.OrderUtils;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;
import com.jalvavik.shop.utils.WebViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

public class GroupBuyFragment extends Fragment implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener{
    private TextView tv_main_title;
    private LinearLayout ll_qualifications,mLlActivityGroupType;
    private LinearLayout ll_order_manager;
    private LinearLayout ll_shuma;
    /**
     * Read from preferences in initData; only the string "1" shows the cloud tile, and anything
     * else, null included, hides it.
     */
    private String hasCloudManager;
    private String isShowGroupModule;
    private LinearLayout ll_scan;
    private LinearLayout ll_pingjia;
    private LinearLayout ll_business;
    private View view;
    private String shopId = "";
    public SharePreferenceUtils sharePreferenceUtils;
    private SwipeRefreshLayout mSwipeLayout;
    //云观看
    private LinearLayout mLlActivityCloudmanager,mLlActivityLayoutCloudmanager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_group_buy, container, false);
        // onCreateView runs again whenever the view is rebuilt while the fragment lives on, so
        // this check keeps the fragment from being registered a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();
        initData();

        return view;
    }


    private void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        shopId = SharePreferenceMethodUtils.getShareShopID();
        hasCloudManager= SharePreferenceMethodUtils.getHasCloudManager();
        isShowGroupModule=SharePreferenceMethodUtils.getIsShowGroupModule();
        LogUtils.eTag("云观看",hasCloudManager);

        if("1".equals(hasCloudManager)){
            mLlActivityCloudmanager.setVisibility(View.VISIBLE);
        }else {
            mLlActivityCloudmanager.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // Looks every view up again in the same inflated layout, so a rerun from onEventMainThread
        // finds the same views and only sets the same text and listeners once more.
        tv_main_title = (TextView) view.findViewById(R.id.tv_main_title);
        ll_qualifications = (LinearLayout) view.findViewById(R.id.ll_qualifications);
        ll_order_manager = (LinearLayout) view.findViewById(R.id.ll_order_manager);
        ll_shuma = (LinearLayout) view.findViewById(R.id.ll_shuma);
        ll_scan = (LinearLayout) view.findViewById(R.id.ll_scan);
        ll_business = (LinearLayout) view.findViewById(R.id.ll_business);
        tv_main_title.setText(getResources().getString(R.string.Managements));
        mSwipeLayout= (SwipeRefreshLayout) view.findViewById(R.id.sr_manage);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light, R.color.holo_orange_light,
                R.color.holo_red_light);
        mLlActivityCloudmanager= (LinearLayout) view.findViewById(R.id.ll_activity_cloudmanager);
        ll_pingjia = (LinearLayout) view.findViewById(R.id.ll_pingjia);
        mLlActivityGroupType=(LinearLayout)view.findViewById(R.id.ll_activity_group_type);
        mLlActivityLayoutCloudmanager = (LinearLayout) view.findViewById(R.id.ll_activity_layout_cloudmanager);
        mLlActivityCloudmanager.setOnClickListener(this);
        mLlActivityGroupType.setOnClickListener(this);
        ll_qualifications.setOnClickListener(this);
        ll_scan.setOnClickListener(this);
        ll_shuma.setOnClickListener(this);
        ll_pingjia.setOnClickListener(this);
        ll_business.setOnClickListener(this);
        ll_order_manager.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 扫一扫
            case R.id.ll_scan:
                String sysLanguageName = SharePreferenceMethodUtils.getSysSameLanguage();
                Intent intent1 = new Intent(getActivity(), CaptureActivity.class);
                intent1.putExtra("language", sysLanguageName);     //传语言入二维码扫描
                // Started from the fragment, so the answer comes back to this fragment's
                // onActivityResult under REQUEST_CODE 0.
                startActivityForResult(intent1, REQUEST_CODE);
                break;

            //核销
            case R.id.ll_shuma:
                new PopPassword(getActivity(),"group").popSOS();
                break;
            //团购订单管理
            case R.id.ll_order_manager:
                Intent intent2 = new Intent(getActivity(), GroupBuyOrderActivity.class);
                startActivity(intent2);
                break;
            //团购套餐管理
            case R.id.ll_activity_group_type:
                GoodsUtils.gotoGroupPackageManage(getActivity());
                break;
            //核销历史
            case R.id.ll_qualifications:
                Intent intent4 = new Intent(getActivity(), GroupBuyOrderActivity.class);
                // The "history" value under "type" is the only thing that separates this tile from
                // the order-manager tile, which opens the same screen.
                intent4.putExtra("type", "history");
                startActivity(intent4);
                break;
            //评价
            case R.id.ll_pingjia:
                String language = SharePreferenceMethodUtils.getSysSameLanguage();
                // The page address carries the access token, the API base host and the current
                // language as query values, and the title comes from the my_comment string.
                WebViewUtils.openNetWebView(getActivity(),
                        "https://o2o.shop.example/h5/comment_shop//index.html?token=" + SharePreferenceMethodUtils.getAccessToken()
                                + "&u=" + ApiConstants.base_host+"&yuyan="+language,
                        getResources().getString(R.string.my_comment));
                break;
            //商务合作
            case R.id.ll_business:
                Intent intent6 = new Intent(getActivity(), GroupBusinessActivity.class);
                startActivity(intent6);
                break;
            //云观看
            case R.id.ll_activity_cloudmanager:
                // This tile is reachable only when initData found the cloud flag set to "1";
                // otherwise it is gone from the layout.
                CloudManagerUtil.gotoCloudManager(getContext(), 1);
                break;
            default:
                break;
        }
    }

    /**
     * Shared by the scanner launch and the check in onActivityResult; both must use this value for
     * a scan result to be handled.
     */
    private int REQUEST_CODE = 0;

    /**
     * 扫描二维码返回的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (REQUEST_CODE == requestCode && data != null) {
            String result = data.getStringExtra("result");
            // Only a non-empty string is sent, and the scanned text goes to the server unchanged.
            if (result != null && !TextUtils.isEmpty(result)) {
                // Shown here and hidden in both callbacks, which use the activity taken here: the
                // fragment may have been left and detached by the time the answer comes.
                final FragmentActivity activity = getActivity();
                sysCommon.showProgressDialog(activity);
                ApiNewOrderActions.getGroupOrderSure(result, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Gson gson = new Gson();
                        // The body is parsed straight into OrderDetailBean, and status, info and
                        // error are then read from it.
                        OrderDetailBean orderSureScan = gson.fromJson(responseInfo.result, OrderDetailBean.class);
                        // Status 1 means the order was confirmed. FINISH_ORDER is for other
                        // subscribers, since this fragment's handler ignores it.
                        if (1 == orderSureScan.getStatus()) {
                            EventBus.getDefault().post(new CommonEvent(CommonEventKey.FINISH_ORDER));
                            ToastUtil.showToast(activity, activity.getString(R.string.Pickup_successful));
                            // The order page opens only when the reply includes info, using its
                            // order number; otherwise the toast is all the user sees.
                            if (orderSureScan.getInfo() != null) {
                                OrderUtils.gotoGroupOrder(activity, orderSureScan.getInfo().getOrderNo());
                            }
                        } else {
                            // Any status other than 1 shows the error text from the reply.
                            ToastUtil.showToast(activity, orderSureScan.getError());
                        }
                        // Hidden last, after the toast and any navigation.
                        sysCommon.hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        sysCommon.hideProgressDialog();
                        ToastUtil.showToast(activity, activity.getString(R.string.Network_connection_error));
                    }
                });
            }
        }
    }

    //根据事件刷新界面
    public void onEventMainThread(CommonEvent event) {
        // EventBus delivers this on the main thread because of the method name, so the views can
        // be touched directly. The first three keys rebuild both views and data, REFRESH_PAGE only
        // rereads preferences and the cloud tile, and any other key is ignored.
        switch (event.getKey()) {
            case CommonEventKey.NEW_ORDER_AUTO_APPLY:
            case CommonEventKey.SYS_SETTINGS_MOBILE_LOAD:
            case CommonEventKey.SHOP_INFO_GET:
                initView();
                initData();
                break;
            case CommonEventKey.REFRESH_PAGE:
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with StatService.onPause below, so the statistics service sees when this page is
        // shown and left.
        StatService.onResume(this); // 百度统计
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView; after this no CommonEvent reaches the
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRefresh() {
        // A swipe only ends the spinner and reloads nothing here; the tiles change only through
        // initData, reached from onCreateView and onEventMainThread.
        if(mSwipeLayout != null){
            mSwipeLayout.setRefreshing(false);
        }
    }
}
