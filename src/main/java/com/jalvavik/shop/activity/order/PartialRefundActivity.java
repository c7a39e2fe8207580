/*
 * Shows one order's pending partial refund and lets the shop agree to it or refuse it. initData
 * reads the order number, total, shop id, status and a print bean from the Intent, then
 * getCancelOrderInfo fetches the refund record. That fetch fills the screen and subtracts the
 * refunded quantities from the print bean's item list. Agreeing sends the refund amount and, on
 * success, prints over wifi and optionally over bluetooth before leaving; refusing sends the typed
 * reason. A CommonEvent with key tixian, delivered through the EventBus registration, reloads the
 * record.
 */
package com.jalvavik.shop.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.BTPrint.BTPrintUtils;
import com.common.GPPrint.PintInfoBean;
import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.adapter.RefundGoodsAdapter;
import com.jalvavik.bdsh.api.ApiManagementActions;
import com.jalvavik.bdsh.base.BaseActivity;
import com.jalvavik.bdsh.bean.CommonRequestResultBean;
import com.jalvavik.bdsh.bean.PrinterListBean;
import com.jalvavik.bdsh.data.CommonEventKey;
import com.jalvavik.bdsh.utils.CommonEvent;
import com.jalvavik.bdsh.utils.SharePreferenceUtils;
import com.jalvavik.bdsh.utils.ToastUtil;
import com.jalvavik.bdsh.views.MyListView;
import com.jalvavik.shop.bean.RefundOrderInfoListBean;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;
import com.jalvavik.shop.utils.SystemBarTintManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

public class PartialRefundActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_totalPrice)
    TextView tv_totalPrice;
    @BindView(R.id.tv_refundPrice)
    TextView tv_refundPrice;
    @BindView(R.id.tv_note)
    TextView tv_note;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.btn_refuse)
    Button btn_refuse;
    @BindView(R.id.tv_main_title)
    TextView tv_main_title;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.ll_money)
    LinearLayout ll_money;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.mylistview)
    MyListView mylistview;
    @BindView(R.id.et_money)
    EditText et_money;

    /**
     * Rebuilt on each successful fetch from the first record's cancelled goods list.
     */
    private RefundGoodsAdapter orderDetailAdapter;

    private SharePreferenceUtils sharePreferenceUtils;

    /**
     * Identifies the order in every request: fetch, agree, refuse and wifi print.
     */
    private String orderNo = "";
    /**
     * Set only by a successful fetch; it stays empty until then, and it is sent with both agree
     * and refuse.
     */
    private String backOrderNo = "";
    /**
     * Holds the server's refund amount as text after a fetch; in custom-amount mode partCancelPass
     * overwrites it with the typed value.
     */
    private String backTotalPrice = "";
    private String shopId ="";

    /**
     * True only when the shop setting equals "1"; it shows the amount field and makes
     * partCancelPass read the typed amount.
     */
    private boolean isShopRefundPartDIY = false;

    /**
     * Replaced in initData by the Intent extra, which is null when the launcher passed none; each
     * later use checks for null.
     */
    private PintInfoBean pintInfoBean = new PintInfoBean();
    /**
     * Read from preferences in initData; printOrderInfo only prints over bluetooth when it is
     * true.
     */
    private boolean isStartBluePrient = false;
    private BTPrintUtils btPrintUtils = null;
    /**
     * Passed unchanged to every bluetooth print call, and nothing in this class sets it to true.
     */
    private boolean QRcode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partial_refund);
        SystemBarTintManager.setTranslucentStatus(this);
        // Registered before initData runs, so a reload event can arrive as soon as the first fetch
        // is in flight.
        EventBus.getDefault().register(this);
        // Must come before initView, because every @BindView field is null until bind runs.
        ButterKnife.bind(this);
        initView();
        initData();
    }


    @Override
    public void initView() {
        tv_back.setVisibility(View.VISIBLE);
        tv_main_title.setText(getResources().getString(R.string.Partial_refund));
        tv_back.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        btn_refuse.setOnClickListener(this);
        btPrintUtils = BTPrintUtils.getInstance();

    }


    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);

        orderNo = getIntent().getStringExtra(EXTRA_CODE.S_ORDERNO);
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_TOTALMONEY))) {
            // The total is shown only when the extra is non-empty, with a currency suffix
            // appended.
            tv_totalPrice.setText(getIntent().getStringExtra(EXTRA_CODE.S_TOTALMONEY) + "元");
        }

        String shopRefundPartDIY = SharePreferenceMethodUtils.getShopRefundPartDIY();
        // Any setting value other than exactly "1", including empty, keeps the amount field hidden
        // and uses the server amount.
        if (!TextUtils.isEmpty(shopRefundPartDIY) && shopRefundPartDIY.equals("1")) {
            ll_money.setVisibility(View.VISIBLE);
            isShopRefundPartDIY = true;
        }

        //蓝牙打印
        isStartBluePrient = SharePreferenceMethodUtils.getIsStartBluePrint();
        pintInfoBean = (PintInfoBean) getIntent().getSerializableExtra(EXTRA_CODE.BEAN_PRINTINFOBEAN);
        shopId = getIntent().getStringExtra(EXTRA_CODE.S_SHOPID);
        // An order status of "9" hides both action buttons before any fetch; the fetch can also
        // hide them for refund states 2 and 3.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_ORDER_STATUS)) && getIntent().getStringExtra(EXTRA_CODE.S_ORDER_STATUS).equals("9")) {
            btn_refuse.setVisibility(View.GONE);
            btn_ok.setVisibility(View.GONE);
        }
        // The fetch comes last because it relies on orderNo and pintInfoBean, which are both set
        // above.
        getCancelOrderInfo();
    }

    /**
     * EventBus calls methods with this name on the main thread, so the fetch can update views
     * directly.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case CommonEventKey.tixian:
                getCancelOrderInfo();
                break;
            default:
                break;
        }
    }


    public void getCancelOrderInfo() {
        // Only the first record in the response is used; a status of 1 with an empty or null list
        // changes nothing on screen.
        ApiManagementActions.getCancelOrderInfoList(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.print("部分退款信息：" + responseInfo.result);
                RefundOrderInfoListBean refundOrderInfoListBean = new Gson().fromJson(responseInfo.result, RefundOrderInfoListBean.class);
                if (refundOrderInfoListBean.getStatus() == 1) {
                    if (refundOrderInfoListBean.getData() != null && refundOrderInfoListBean.getData().size() > 0) {

                        RefundOrderInfoListBean.DataBean dataBean = new RefundOrderInfoListBean.DataBean();
                        dataBean = refundOrderInfoListBean.getData().get(0);
                        tv_refundPrice.setText(dataBean.getBackTotalMoney() + "元");
                        // Prefilling the amount field means custom-amount mode defaults to the
                        // server's figure unless the user edits it.
                        et_money.setText("" + dataBean.getBackTotalMoney());
                        backTotalPrice = dataBean.getBackTotalMoney() + "";
                        if (!TextUtils.isEmpty(dataBean.getReBackReason())) {
                            et_content.setText(dataBean.getReBackReason());
                        } else {
                            // Without a stored reason, a placeholder fills the field; it is
                            // non-empty, so a refusal can still be sent with it.
                            et_content.setText("未填写拒绝原因");
                        }
                        if (!TextUtils.isEmpty(dataBean.getBackReason())) {
                            tv_note.setText("退款原因" + dataBean.getBackReason());
                        } else {
                            tv_note.setVisibility(View.GONE);
                        }

                        // State 1 shows "refund applying", 2 shows "agreed" and 3 shows "refused",
                        // and states 2 and 3 also hide both buttons; any other value leaves the
                        // status text and buttons unchanged.
                        if (dataBean.getIsPartCancelApply() == 1) {
                            tv_status.setText("退款申请中");
                        } else if (dataBean.getIsPartCancelApply() == 2) {
                            tv_status.setText("已同意退款");
                            btn_refuse.setVisibility(View.GONE);
                            btn_ok.setVisibility(View.GONE);
                        } else if (dataBean.getIsPartCancelApply() == 3) {
                            tv_status.setText("已拒绝退款");
                            btn_refuse.setVisibility(View.GONE);
                            btn_ok.setVisibility(View.GONE);
                        }
                        backOrderNo = dataBean.getOrderNo();
                        orderDetailAdapter = new RefundGoodsAdapter(PartialRefundActivity.this, dataBean.getCancelGoodsList());
                        mylistview.setAdapter(orderDetailAdapter);

                        //打印去除已退款flag
                        // Done once: the bean is marked below, so a reload (event key 18) does not
                        // take the refunded quantities out of the same list again.
                        for (int i = 0; i < dataBean.getCancelGoodsList().size(); i++) {
                            RefundOrderInfoListBean.DataBean.CancelGoodsListBean cancelGoodsListBean = dataBean.getCancelGoodsList().get(i);
                            if (cancelGoodsListBean.getBackTotalCount() > 0) {


                                // Skipped when there is no print bean, when it is already marked
                                // 1, or when it has no items.
                                if (pintInfoBean != null && pintInfoBean.getIsPartCancelApply() != 1 && pintInfoBean.getList() != null && pintInfoBean.getList().size() > 0) {


                                    for (int j = 0; j < pintInfoBean.getList().size(); j++) {


                                        // Matches a print item to a refunded good by comparing the
                                        // item's id string with the goods id turned into a string.
                                        if (pintInfoBean.getList().get(j).getId().equals(cancelGoodsListBean.getGoodsId() + "")) {

                                            // With num "5" and 2 refunded, goodCount is 3 and the
                                            // item keeps "3"; with num "2" and 2 refunded,
                                            // goodCount is 0 and the item is removed from the
                                            // printout.
                                            int goodCount = Integer.parseInt(pintInfoBean.getList().get(j).getNum()) - cancelGoodsListBean.getBackTotalCount();
                                            if (goodCount > 0) {
                                                pintInfoBean.getList().get(j).setNum(goodCount + "");
                                            } else {
                                                pintInfoBean.getList().remove(j);
                                            }
                                        }
                                    }

                                }

                            }
                        }

                        // Set even when no item matched, so later fetches skip the subtraction.
                        if (pintInfoBean != null)
                            pintInfoBean.setIsPartCancelApply(1);

                    }

                } else {
                    // A status other than 1 shows the server's error text and leaves the screen as
                    // it was.
                    ToastUtil.showToast(PartialRefundActivity.this, refundOrderInfoListBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(PartialRefundActivity.this, error.getMessage());
            }
        });

    }

    /*
    类的详细说明：同意退款
     */
    public void partCancelPass() {
        //是商家自定义
        if (isShopRefundPartDIY) {

            // In custom-amount mode the trimmed typed value replaces the fetched amount; if it is
            // empty, the user gets a prompt and no request is sent.
            backTotalPrice = et_money.getText().toString().trim();
            if (TextUtils.isEmpty(backTotalPrice)) {
                ToastUtil.showToast(PartialRefundActivity.this, "请输入同意退款金额");
                return;

            }
        }


        // Outside custom-amount mode this sends whatever the last fetch stored, which is an empty
        // string if no fetch has succeeded.
        ApiManagementActions.partCancelPass(orderNo, backOrderNo, backTotalPrice, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (commonRequestResultBean.getStatus() == 1) {
                    ToastUtil.showToast(PartialRefundActivity.this, getResources().getString(R.string.Refunded));
                    // Printing happens only after the server has accepted the refund, so the
                    // printout reflects the adjusted item list built in getCancelOrderInfo.
                    printOrderInfo();
                    // The wifi print started by printOrderInfo answers through an async callback,
                    // so its toast can arrive after the screen has begun closing.
                    onBackPressed();

                } else {
                    ToastUtil.showToast(PartialRefundActivity.this, commonRequestResultBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(PartialRefundActivity.this, error.getMessage());
            }
        });

    }

    /*
    类的详细说明：拒绝退款
     */
    public void partCancelRefus() {
        // The reason is taken from the same field the fetch may have filled, so onClick's
        // non-empty check passes for a stored reason or the placeholder.
        ApiManagementActions.partCancelRefus(orderNo, backOrderNo, et_content.getText().toString(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (commonRequestResultBean.getStatus() == 1) {
                    ToastUtil.showToast(PartialRefundActivity.this, getResources().getString(R.string.Refund_rejected));
                    onBackPressed();
                } else {
                    ToastUtil.showToast(PartialRefundActivity.this, commonRequestResultBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(PartialRefundActivity.this, error.getMessage());
            }
        });
    }


    /*
类的详细说明：wifi打印
 */
    private void printOrderInfo() {

        // The wifi print request is sent on every successful agree, whatever the bluetooth
        // setting; both callbacks hide the progress dialog.
        ApiManagementActions.wifiPeint(orderNo, shopId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                PrinterListBean printerListBean = new Gson().fromJson(responseInfo.result, PrinterListBean.class);
                if (1 == printerListBean.getStatus()) {
                    //打印成功
                    ToastUtil.showToast(mContext, getResources().getString(R.string.wifi_print_successful));

                } else {
                    //打印失败
                    ToastUtil.showToast(mContext, printerListBean.getError());
                }
                sysCommon.hideProgressDialog();

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                sysCommon.hideProgressDialog();
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));

            }
        });


        if (isStartBluePrient) {
            boolean isLJ = SharePreferenceMethodUtils.getIsBlueTooth();

            // When the stored flag is false, it connects to the saved printer address before
            // printing.
            if (!isLJ) {
                String bluetoothAddr = SharePreferenceMethodUtils.getPrintBluetoothAddress();
                btPrintUtils.connect(bluetoothAddr);//连接蓝牙打印机
            }

            // A missing print bean shows the network error toast instead of printing over
            // bluetooth.
            if (pintInfoBean == null) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            } else {
                if (btPrintUtils != null) {
                    String num = SharePreferenceMethodUtils.getPrintNum();
                    // The format defaults to the Universal string, and that value selects
                    // Print_Ex; any other format selects Print_ExV2.
                    String format = SharePreferenceMethodUtils.getPrintFormat(getResources().getString(R.string.Universal));
                    try {
                        // A copy count of "2" prints twice and "0" or less prints nothing; a
                        // non-numeric value such as "" throws and, in the catch below, prints a
                        // single copy.
                        Integer copies = Integer.parseInt(num);
                        if (copies > 0) {
                            for (int i = 0; i < copies; i++) {

                                if (format.equals(getResources().getString(R.string.Universal))) {
                                    btPrintUtils.Print_Ex(pintInfoBean, QRcode);
                                } else {
                                    btPrintUtils.Print_ExV2(pintInfoBean, QRcode);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (format.equals(getResources().getString(R.string.Universal))) {
                            btPrintUtils.Print_Ex(pintInfoBean, QRcode);
                        } else {
                            btPrintUtils.Print_ExV2(pintInfoBean, QRcode);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                this.onBackPressed();
                break;
            case R.id.btn_ok:
                //同意
                partCancelPass();
                break;
            case R.id.btn_refuse:
                //拒绝
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    ToastUtil.showToast(PartialRefundActivity.this, getResources().getString(R.string.refusal_of_refund));
                } else {
                    partCancelRefus();

                }

                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no reload reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Intent extra keys the launching screen must use; each one is read once in initData.
     */
    public class EXTRA_CODE{
        public static final String S_ORDERNO = "orderNo";
        public static final String S_TOTALMONEY = "totalMoney";
        public static final String BEAN_PRINTINFOBEAN = "pintInfoBean";
        public static final String S_SHOPID = "shopId";
        public static final String S_ORDER_STATUS = "orderStatus";
    }
}
