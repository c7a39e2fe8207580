/*
 * Loads one order from the server and shows it on a detail screen, and can print it as a receipt
 * on a Bluetooth printer. onCreate first binds the views, then reads the order number and list
 * type from the launching intent, then calls getOrderDetail. The success callback of that request
 * fills the price, customer, delivery, promotion and goods views and builds the PintInfoBean
 * receipt. Subclasses must supply initOtherView and may override setView, setListener, setLocation
 * and shipped, which the base calls after a load or from clicks. The print button sends the
 * receipt to the shared BTPrintUtils, and the map menu opens route planning to the buyer
 * coordinates saved by the last load.
 */
package com.jalvavik.bdsh.activity.NewOrder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.BTPrint.BTPrintUtils;
import com.common.GPPrint.GPPrintUtils;
import com.common.GPPrint.PintInfoBean;
import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.adapter.OrderDetailAdapter;
import com.jalvavik.bdsh.adapter.RoomAdapter;
import com.jalvavik.bdsh.api.ApiNewOrderActions;
import com.jalvavik.bdsh.base.BaseActivity;
import com.jalvavik.bdsh.bean.OrderDetailBean;
import com.jalvavik.bdsh.utils.DateTimeUtils;
import com.jalvavik.bdsh.utils.DebugUtils;
import com.jalvavik.bdsh.utils.DoubleUtil;
import com.jalvavik.bdsh.utils.SharePreferenceUtils;
import com.jalvavik.bdsh.utils.StringUtils;
import com.jalvavik.bdsh.utils.ToastUtil;
import com.jalvavik.bdsh.views.MapChoiceWindow;
import com.jalvavik.bdsh.views.MyListView;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;
import com.jalvavik.shop.utils.SystemBarTintManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract screen that keeps the parsed order in its fields so that subclasses and the click
 * handlers can act on the last successful load; it is its own click listener for the back, print
 * and confirm views.
 */
public abstract class OrderDetailBaseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The menu positions MapChoiceWindow reports, handled in choice_Map.
     */
    protected static final int WITH_MAP = 1;// 调用手机上安装的地图
    protected static final int GAODE_MAP = 2;//高德地图
    /**
     * Public so that subclasses and other code can hide or relabel the print action that initView
     * wires to this activity's onClick.
     */
    public TextView tv_main_right;
    /**
     * Order number read from the intent extra "orderNo" in initData; getOrderInfo queries the
     * server with it, so it must be set before getOrderDetail runs.
     */
    protected String orderNo = "";
    /**
     * List type from the intent extra "type"; only the value "已完成" is tested, to decide whether
     * the buyer phone row may be hidden after the visibility window.
     */
    protected String type = "";
    /**
     * Copied from the response's order status on each successful load, after setView has already
     * received the same value, so subclasses can read it later from click handlers.
     */
    protected int status;
    protected int isZiQu;//0配送到家 1顾客到店
    /**
     * Order number taken from the response rather than the intent; it stays null until a load
     * succeeds, and the confirm row passes it to shipped.
     */
    private String order;
    private TextView tv_back;
    protected TextView tv_do;
    private TextView tv_total_price, tv_beizhu;
    private TextView tv_main_title, tv_number;
    private TextView tv_discount, tv_packetPrice;
    private TextView tv_delivery_price;
    private TextView tv_Total;
    private TextView tv_shopname;
    private TextView tv_name, tv_status;
    private TextView tv_phone;
    private TextView tv_address;
    private TextView tv_post_name, tv_post_phone;
    protected TextView tv_paytypename;
    private TextView tv_order_time;
    private TextView tv_timename;
    protected TextView tv_income;
    private TextView tv_huodong_jian, tv_huodong_zeng, tv_huodong_shou;
    protected TextView tv_platform_discount;
    private TextView tv_delivery_time;
    protected TextView tv_shop_discount;
    private ScrollView scrollView;
    private TextView tv_tuikuan;
    private MyListView mylistview;
    private LinearLayout ll_room, ll_post;
    protected LinearLayout ll_beizhu;
    protected LinearLayout ll_sure;
    protected LinearLayout ll_address;
    protected LinearLayout ll_delivery;
    private LinearLayout ll_huodong, ll_huodong_jian, ll_huodong_zeng, ll_huodong_shou;
    protected LinearLayout ll_delivery_time, ll_discount;
    private LinearLayout ll_buyer_phone;
    protected TextView tv_refund_refuse;
    protected TextView tv_refund_agree;
    private ListView lv_room;
    private OrderDetailAdapter orderDetailAdapter;
    private RoomAdapter roomAdapter;
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Receipt data filled in step by step by getOrderDetail and passed as-is to the Bluetooth
     * printer. It stays null until a load succeeds, so printing earlier asks to try again.
     */
    private PintInfoBean pintInfoBean;
    /**
     * Created in onCreate after the first request is sent and released in onDestroy through
     * unbindConnService; no other shown code uses it.
     */
    private GPPrintUtils gpPrintUtils = null;
    private BTPrintUtils btPrintUtils = null;
    /**
     * Passed unchanged to both receipt layouts on every print; subclasses may switch it on before
     * the user taps print.
     */
    protected boolean QRcode = false; //小票二维码标记
    /**
     * Shop coordinates used only by the "shop" route branch of choice_Map; this class leaves them
     * at 0 and relies on subclasses to set them.
     */
    protected Double latEndD_shop = 0d;//店铺经纬度
    protected Double lngEndD_shop = 0d;
    /**
     * Buyer coordinates overwritten from the response's lat and lng on each load; both map choices
     * route to them when the caller passes "user".
     */
    protected Double latEndD_user = 0d;//收货地址经纬度
    protected Double lngEndD_user = 0d;
    protected Double latStartD = 0d;//当前位置经纬度
    protected Double lngStartD = 0d;
    /**
     * poiName_user holds the buyer address from the response and is URL-encoded into the dname
     * parameter of both route branches.
     */
    private String poiName_shop = "";
    private String poiName_user = "";//收货地址

    /**
     * Tableware price and count are copied from the response on each load so subclasses can use
     * them; the same values are also set on the receipt.
     */
    protected Double canJuPrice = 0.0;// 餐具金额
    /**
     * Keeps its previous value (0.0 at first) when the response carries null, because the
     * assignment below runs only on a non-null value.
     */
    protected Double originalYunFeiShop = 0.0;// 配送原价
    protected Integer canJuCount = 0;// 餐具数量
    /**
     * The shop id turned into a string by concatenation with an empty string, so a numeric id such
     * as 42 becomes "42".
     */
    private String shopId = "";// 当前的店铺id

    /**
     * Order matters here: initView must bind the views before the request can fill them, and
     * initData must read orderNo before getOrderDetail sends it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        SystemBarTintManager.setTranslucentStatus(this);
        initView();
        initData();
        // The request is asynchronous, so the screen shows empty views under a progress dialog
        // until the callback fills them.
        getOrderDetail();
        gpPrintUtils = new GPPrintUtils(this);
    }

    /**
     * Binds every view once, sets the title and the print label, and registers this activity for
     * back, print and confirm clicks; ll_address reaches onClick only if a subclass registers it,
     * since it is not registered here.
     */
    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_do = (TextView) findViewById(R.id.tv_do);
        tv_beizhu = (TextView) findViewById(R.id.tv_beizhu);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_discount = (TextView) findViewById(R.id.tv_discount);
        tv_delivery_price = (TextView) findViewById(R.id.tv_delivery_price);
        tv_Total = (TextView) findViewById(R.id.tv_Total);
        tv_shopname = (TextView) findViewById(R.id.tv_shopname);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_post_name = (TextView) findViewById(R.id.tv_post_name);
        tv_post_phone = (TextView) findViewById(R.id.tv_post_phone);
        tv_paytypename = (TextView) findViewById(R.id.tv_paytypename);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        tv_timename = (TextView) findViewById(R.id.tv_timename);
        tv_income = (TextView) findViewById(R.id.tv_income);
        tv_platform_discount = (TextView) findViewById(R.id.tv_platform_discount);
        tv_delivery_time = (TextView) findViewById(R.id.tv_delivery_time);
        tv_shop_discount = (TextView) findViewById(R.id.tv_shop_discount);
        mylistview = (MyListView) findViewById(R.id.mylistview);
        ll_delivery_time = (LinearLayout) findViewById(R.id.ll_delivery_time);
        ll_discount = (LinearLayout) findViewById(R.id.ll_discount);
        ll_post = (LinearLayout) findViewById(R.id.ll_post);
        ll_room = (LinearLayout) findViewById(R.id.ll_room);
        tv_tuikuan = (TextView) findViewById(R.id.tv_tuikuan);
        ll_beizhu = (LinearLayout) findViewById(R.id.ll_beizhu);
        ll_sure = (LinearLayout) findViewById(R.id.ll_sure);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        ll_delivery = (LinearLayout) findViewById(R.id.ll_delivery);
        lv_room = (ListView) findViewById(R.id.lv_room);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_number = (TextView) findViewById(R.id.tv_number);
        scrollView = (ScrollView) findViewById(com.common.zxing.R.id.scrollView);
        tv_main_right = (TextView) findViewById(R.id.tv_main_right);
        tv_packetPrice = (TextView) findViewById(R.id.tv_packetPrice);
        ll_huodong = (LinearLayout) findViewById(R.id.ll_huodong);
        ll_huodong_jian = (LinearLayout) findViewById(R.id.ll_huodong_jian);
        ll_huodong_shou = (LinearLayout) findViewById(R.id.ll_huodong_shou);
        ll_huodong_zeng = (LinearLayout) findViewById(R.id.ll_huodong_zeng);
        ll_buyer_phone = (LinearLayout) findViewById(R.id.ll_buyer_phone);
        tv_huodong_shou = (TextView) findViewById(R.id.tv_huodong_shou);
        tv_huodong_jian = (TextView) findViewById(R.id.tv_huodong_jian);
        tv_huodong_zeng = (TextView) findViewById(R.id.tv_huodong_zeng);
        tv_refund_refuse = (TextView) findViewById(R.id.tv_refund_refuse);
        tv_refund_agree = (TextView) findViewById(R.id.tv_refund_agree);

        tv_main_title.setText(getResources().getString(R.string.order_details));
        tv_main_right.setText(getResources().getString(R.string.print));
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);
        tv_main_right.setOnClickListener(this);
        ll_sure.setOnClickListener(this);
        // Runs last, so subclasses can use every view field bound above.
        initOtherView();
    }

    /**
     * Hook for subclass-specific views, called at the end of initView before initData has read the
     * intent.
     */
    protected abstract void initOtherView();

    /**
     * Gives lv_room an exact height equal to the sum of its rows so it shows every spec row
     * without its own scrolling inside the page's ScrollView; roomAdapter must be non-null before
     * this runs.
     */
    public void setHeight() {
        int totalHeight = 0;
        int count = roomAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // Each row is inflated fresh with no recycled view and measured with measure(0, 0), an
            // unspecified size spec, so every row reports its natural height; three rows of 40, 40
            // and 56 pixels give a list height of 136.
            View temp = roomAdapter.getView(i, null, lv_room);
            temp.measure(0, 0);
            totalHeight += temp.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = lv_room.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = totalHeight;
        lv_room.setLayoutParams(params);
    }

    /**
     * Hook called once per successful load with the order status and refund flag, after the status
     * text and refund reason are set; the base does nothing. The refund flag is a boxed value, so
     * a null from the response fails when it is unboxed into the int parameter.
     */
    protected void setView(int status, final int isRefundApply) {
    }

    /**
     * Hook called right after setView on each successful load, so a subclass can attach listeners
     * that depend on the loaded state; the base does nothing.
     */
    protected void setListener() {

    }

    /**
     * Fetches the order, fills every view and rebuilds pintInfoBean inside one success callback.
     * It is protected, so subclasses can call it again to refresh; every run makes a new receipt
     * and goods adapter but reuses roomAdapter.
     */
    protected void getOrderDetail() {
        // The dialog is hidden again on both the success path and the network failure path below.
        sysCommon.showProgressDialog(OrderDetailBaseActivity.this);
        ApiNewOrderActions.getOrderInfo(orderNo, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("订单详情" + responseInfo.result.toString());
                // The raw result string is parsed whole into OrderDetailBean; a status of 1 means
                // success, and any other value shows the server's error text as a toast instead.
                final OrderDetailBean bean = new Gson().fromJson(responseInfo.result,
                        OrderDetailBean.class);
                if (1 == bean.getStatus()) {

                    if (!TextUtils.isEmpty(bean.getInfo().getShopName())) {
                        tv_shopname.setText(bean.getInfo().getShopName());
                    }
                    // Fields that subclasses read are copied here before the views are filled.
                    shopId = bean.getInfo().getShopId() + "";
                    canJuPrice = bean.getInfo().getCanJuPrice();
                    canJuCount = bean.getInfo().getCanJuCount();
                    tv_name.setText(bean.getInfo().getBuyer() + "");
                    tv_phone.setText(bean.getInfo().getTelephone() + "");
                    tv_number.setText(bean.getInfo().getOrderNo());
                    tv_address.setText(bean.getInfo().getAddress() + "");
                    tv_Total.setText(SharePreferenceMethodUtils.getCurrencyUnit()
                            + DoubleUtil.round(bean.getInfo().getTotalPrice(), 2));
                    tv_platform_discount.setText(SharePreferenceMethodUtils.getCurrencyUnit()
                            + DoubleUtil.round(bean.getInfo().getPlatformAwardMoney(), 2));
                    tv_shop_discount.setText(SharePreferenceMethodUtils.getCurrencyUnit()
                            + DoubleUtil.round(bean.getInfo().getShopAwardMoney(), 2));
                    tv_income.setText(SharePreferenceMethodUtils.getCurrencyUnit()
                            + DoubleUtil.round(bean.getInfo().getShopMoney(), 2));

                    // The buyer's address and coordinates are kept for the map choice, so routing
                    // uses the data from the last successful load.
                    poiName_user = bean.getInfo().getAddress();
                    latEndD_user = bean.getInfo().getLat();
                    lngEndD_user = bean.getInfo().getLng();

                    tv_total_price.setText(SharePreferenceMethodUtils.getCurrencyUnit()
                            + DoubleUtil.round(bean.getInfo().getTotalGoodsMoney(), 2));

                    // 赋值配送原价
                    if (null != bean.getInfo().getOriginalYunFeiShop()) {
                        originalYunFeiShop = bean.getInfo().getOriginalYunFeiShop();
                    }

                    // A positive award is shown rounded to two places with the currency unit; zero
                    // or a negative amount shows the fixed text "0.0" after the unit.
                    if (bean.getInfo().getAwardMoney() > 0) {
                        tv_discount.setText(SharePreferenceMethodUtils.getCurrencyUnit()
                                + DoubleUtil.round(bean.getInfo().getAwardMoney(), 2));
                    } else {
                        tv_discount
                                .setText(SharePreferenceMethodUtils.getCurrencyUnit() + "0.0");
                    }

                    // The null check comes first because the packet price is boxed, and comparing
                    // a null with > 0 would fail on unboxing.
                    if (null != bean.getInfo().getPacketPrice()
                            && bean.getInfo().getPacketPrice() > 0) {
                        tv_packetPrice.setText(SharePreferenceMethodUtils.getCurrencyUnit()
                                + DoubleUtil.round(bean.getInfo().getPacketPrice(), 2));
                    } else {
                        tv_packetPrice
                                .setText(SharePreferenceMethodUtils.getCurrencyUnit() + "0.0");
                    }

                    // A new receipt object is built on every successful load, so a print always
                    // uses the latest order; the goods lines and promotion texts are added to it
                    // further down.
                    pintInfoBean = new PintInfoBean();
                    pintInfoBean.setTitle(bean.getInfo().getShopName());
                    pintInfoBean.setShopPhone(bean.getInfo().getShopPhone());
                    // Both the global discount-tip flag and each goods line's isZheKou are stored
                    // as strings, in the form the printer bean takes.
                    pintInfoBean.isZhekou = SharePreferenceMethodUtils.getIsShowZheKouTip() + "";
                    pintInfoBean.setBuyer(bean.getInfo().getBuyer());
                    pintInfoBean.setBuyerPhone(bean.getInfo().getTelephone());
                    pintInfoBean.setBuyerAddress(bean.getInfo().getAddress());
                    pintInfoBean.setBuyerRoomAddress(bean.getInfo().getAddress2());
                    pintInfoBean.setOrderNo(bean.getInfo().getOrderNo());
                    pintInfoBean.setCanJuCount(bean.getInfo().getCanJuCount());
                    pintInfoBean.setCanJuPrice(bean.getInfo().getCanJuPrice());
                    pintInfoBean.setOrderPreNo(bean.getInfo().getPreDayNo() + "");
                    pintInfoBean.setPacketPrice(bean.getInfo().getPacketPrice());
                    pintInfoBean.setIsZiQu(bean.getInfo().getIsZiQu());

                    // Converted once and reused for the receipt and for tv_order_time below.
                    String orderTime = DateTimeUtils.timeStamp2Date(bean.getInfo().getCreateTime());
                    pintInfoBean.setOrderTime(orderTime);
                    order = bean.getInfo().getOrderNo();
                    String wantTime;
                    // A requested time of 0 means no time was chosen, so the receipt gets the
                    // fixed "deliver as soon as possible" text instead of a date.
                    if (0 != bean.getInfo().getZiQuTime()
                            && !TextUtils.isEmpty(bean.getInfo().getZiQuTime() + "")) {
                        wantTime = DateTimeUtils.timeStamp2Date(bean.getInfo().getZiQuTime());
                    } else {
                        wantTime = "尽快送达";
                    }
                    pintInfoBean.setWantTime(wantTime);
                    pintInfoBean.setTotalCount(bean.getInfo().getTotalCount() + "");
                    pintInfoBean.setTotalMoney(bean.getInfo().getTotalMoney() + "");
                    pintInfoBean.setPayMoney(bean.getInfo().getTotalPrice() + "");
                    pintInfoBean.setDeliveryMoney(bean.getInfo().getDeliveryPrice() + "");
                    pintInfoBean.setAwardMoney(bean.getInfo().getAwardMoney() + "");
                    pintInfoBean.setNote(bean.getInfo().getNote() + "");
                    pintInfoBean.setIsAppointment(bean.getInfo().getIsAppointment());//是否预约单
                    String printNote = SharePreferenceMethodUtils.getPrintNote();
                    pintInfoBean.setDescs(printNote);

                    // Status names that contain the ready-for-delivery-or-pickup phrase are
                    // replaced by a waiting message that depends on isZiQu, where 1 means the
                    // customer comes to the shop; any other name is shown as the server sent it.
                    if (bean.getInfo().getOrderStatusName().contains("配送或到店")) {
                        if (1 == bean.getInfo().getIsZiQu()) {
                            //1 自取
                            tv_status.setText("等待顾客到店消费~");
                        } else {
                            //0 不自取
                            tv_status.setText("等待配送员接单~");
                        }
                    } else {
                        tv_status.setText(bean.getInfo().getOrderStatusName());
                    }
                    // Refund flag 1 overrides the status text set above and shows the reason row;
                    // flag 2 only shows the reason. Both use a fixed placeholder when the buyer
                    // gave no reason.
                    if (null != bean.getInfo().getIsRefundApply() && 1 == bean.getInfo()
                            .getIsRefundApply()) {
                        tv_status.setText("用户申请退款");
                        tv_tuikuan.setVisibility(View.VISIBLE);
                        tv_tuikuan.setText("退款原因 : " + (TextUtils.isEmpty(bean.getInfo()
                                .getCancelReason()) ? "当前用户未输入退款原因" : bean.getInfo()
                                .getCancelReason()));
                    }
                    if (null != bean.getInfo().getIsRefundApply() && 2 == bean.getInfo()
                            .getIsRefundApply()) {
                        tv_tuikuan.setVisibility(View.VISIBLE);
                        tv_tuikuan.setText("退款原因 : " + (TextUtils.isEmpty(bean.getInfo()
                                .getCancelReason()) ? "当前用户未输入退款原因" : bean.getInfo()
                                .getCancelReason()));
                    }
                    status = bean.getInfo().getOrderStatus();
                    isZiQu = bean.getInfo().getIsZiQu();
                    // Called before the pay type, specs, goods and promotion views are filled, so
                    // at that moment a subclass sees only the fields set above this line.
                    setView(bean.getInfo().getOrderStatus(), bean.getInfo().getIsRefundApply());
                    setListener();
                    // Stays empty when the response has no pay type; then tv_paytypename keeps its
                    // previous text and the receipt gets an empty pay type.
                    String payType = "";
                    if (!StringUtils.isEmpty(bean.getInfo().getPayType())) {
                        switch (bean.getInfo().getPayType()) {
                            // Several payment codes map to the same label, for example "3",
                            // "alipay" and "alipay_wap" all give one label, and "4" and "wx" give
                            // another.
                            case "3":
                                payType = "支付宝";
                                break;
                            case "4":
                                payType = "微信";
                                break;
                            case "alipay":
                                payType = "支付宝";
                                break;
                        /*
                        触屏版支付宝
                         */
                            case "alipay_wap":
                                payType = "支付宝";
                                break;
                            case "wx":
                                payType = "微信";
                                break;

                            case "wx_pub_qr":
                                payType = "微信支付收款二维码";
                                break;
                            case "alipay_qr":
                                payType = "支付宝收款二维码";
                                break;
                        /*
                        货到付款
                         */
                            case "arrive":
                                payType = "货到付款";
                                break;

                            case "wx_xcx":
                                payType = "微信小程序";
                                break;
                            case "wx_gzh":
                                payType = "微信公众号";
                                break;

                            case "wallet":
                                payType = "钱包余额";
                                break;

                            case "bankCard":
                                payType = "银行卡";
                                break;

                            // Any code not listed here, including an unknown new channel, is
                            // labelled as not paid.
                            default:
                                payType = "未支付";
                                break;
                        }
                        tv_paytypename.setText(payType);
                    }
                    // Set outside the if, so the receipt always gets a pay type, empty when the
                    // order has none.
                    pintInfoBean.setPayType(payType);

                    // setHeight runs before setAdapter because it reads roomAdapter directly. If
                    // there are no specs, the whole room section is hidden until a load brings
                    // specs again; a reload hands the adapter its specs.
                    if (null != bean.getInfo().getSpecs() && bean.getInfo().getSpecs().size() > 0) {
                        ll_room.setVisibility(View.VISIBLE);
                        if (roomAdapter == null) {
                            roomAdapter = new RoomAdapter(OrderDetailBaseActivity.this,
                                    bean.getInfo().getSpecs());
                            setHeight();
                            lv_room.setAdapter(roomAdapter);
                        } else {
                            roomAdapter.setList(bean.getInfo().getSpecs());
                            setHeight();
                            roomAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ll_room.setVisibility(View.GONE);
                    }

                    // The note row is shown only for a non-empty note; the receipt gets the note
                    // whatever its value, since it was set earlier through string concatenation.
                    if (!TextUtils.isEmpty(bean.getInfo().getNote())) {
                        ll_beizhu.setVisibility(View.VISIBLE);
                        tv_beizhu.setText(bean.getInfo().getNote());
                    } else {
                        ll_beizhu.setVisibility(View.GONE);
                    }

                    // True only when isZiQu is 1, a pickup order: the address and delivery-fee
                    // rows are hidden, and the time row shows the pickup time, or is hidden when
                    // that time is 0.
                    if (1 - bean.getInfo().getIsZiQu() == 0) {
                        ll_address.setVisibility(View.GONE);
                        tv_timename.setText("自取时间:");
                        if (0 != bean.getInfo().getZiQuTime()
                                && !TextUtils.isEmpty(bean.getInfo().getZiQuTime() + "")) {
                            tv_delivery_time.setText(DateTimeUtils.getLongToDateTime(bean.getInfo()
                                    .getZiQuTime()));
                        } else {
                            ll_delivery_time.setVisibility(View.GONE);
                        }
                        ll_delivery.setVisibility(View.GONE);
                    } else {
                        // For a finished delivery the time row shows when the courier finished and
                        // keeps its existing label; a null or 0 finish time falls back to the
                        // as-soon-as-possible text.
                        if ("订单已完成".equals(bean.getInfo().getOrderStatusName())) {

                            if (TextUtils.isEmpty(
									bean.getInfo().getPostmanFinishTime()
											+ "")
									|| 0 == bean.getInfo()
											.getPostmanFinishTime()) {
                                tv_delivery_time.setText("尽快送达");
                            } else {
                                tv_delivery_time.setText(""
                                        + DateTimeUtils.timeStamp2Date(bean.getInfo()
                                        .getPostmanFinishTime()));
                            }
                        } else {
                            // For an open delivery the label says the requested delivery time,
                            // filled from the same ziQuTime field that pickup orders use.
                            tv_timename.setText("要求送达时间:");

                            if (0 != bean.getInfo().getZiQuTime()
                                    && !TextUtils.isEmpty(bean.getInfo().getZiQuTime() + "")) {
                                tv_delivery_time.setText(DateTimeUtils.timeStamp2Date(bean.getInfo()
                                        .getZiQuTime()));
                            } else {
                                tv_delivery_time.setText("尽快送达");
                            }
                        }
                        // The delivery price is appended as the raw number with the currency unit,
                        // without the two-place rounding used for the other amounts.
                        tv_delivery_price.setText(
                                SharePreferenceMethodUtils.getCurrencyUnit() + bean.getInfo()
                                        .getDeliveryPrice());
                        ll_delivery.setVisibility(View.VISIBLE);
                    }

                    // Collects the text of every recognised promotion in response order, for
                    // printing; the same texts also fill the three promotion rows.
                    final List<String> gamesList = new ArrayList<>();
                    if (bean.getInfo().getGameAward() != null) {
                        ll_huodong.setVisibility(View.VISIBLE);
                        for (int i = 0; i < bean.getInfo().getGameAward().size(); i++) {
                            // Type 1 builds a spend-threshold-then-reduce text from rang and
                            // award, and type 2 a spend-threshold-then-gift text from rang and
                            // goodsName.
                            if (bean.getInfo().getGameAward().get(i).getGameType() == 1) {
                                tv_huodong_jian.setText(
                                        "已满" + bean.getInfo().getGameAward().get(i).getRang()
                                                + "减" + bean.getInfo().getGameAward().get(i)
                                                .getAward());
                                gamesList.add(tv_huodong_jian.getText() + "");
                            } else if (bean.getInfo().getGameAward().get(i).getGameType() == 2) {
                                tv_huodong_zeng.setText(
                                        "已满" + bean.getInfo().getGameAward().get(i).getRang() + "赠"
                                                + bean.getInfo().getGameAward().get(i)
                                                .getGoodsName());
                                gamesList.add(tv_huodong_zeng.getText() + "");
                            } else if (bean.getInfo().getGameAward().get(i).getGameType() == 3) {
                                // Types 3 and 4 both write tv_huodong_shou, so if both occur the
                                // row shows the later one, while gamesList keeps both texts.
                                // Entries with any other type are skipped.
                                tv_huodong_shou.setText(
                                        "已满" + bean.getInfo().getGameAward().get(i).getRang() + "减"
                                                + bean.getInfo().getGameAward().get(i)
                                                .getAward());
                                gamesList.add(tv_huodong_shou.getText() + "");
                            } else if (bean.getInfo().getGameAward().get(i).getGameType() == 4) {
                                tv_huodong_shou.setText(
                                        "已满" + bean.getInfo().getGameAward().get(i).getRang() + "赠"
                                                + bean.getInfo().getGameAward().get(i)
                                                .getGoodsName());
                                gamesList.add(tv_huodong_shou.getText() + "");
                            }
                        }
                        // 文本为空时隐藏对应的活动行
                        if (TextUtils.isEmpty(tv_huodong_jian.getText() + "")) {
                            // Each row is checked after the loop, so a row written by any entry
                            // stays visible.
                            ll_huodong_jian.setVisibility(View.GONE);
                        }

                        if (TextUtils.isEmpty(tv_huodong_zeng.getText() + "")) {
                            ll_huodong_zeng.setVisibility(View.GONE);
                        }

                        if (TextUtils.isEmpty(tv_huodong_shou.getText() + "")) {
                            ll_huodong_shou.setVisibility(View.GONE);
                        }
                    } else {
                        // A null promotion list hides the whole section; an empty list keeps it
                        // visible, and the checks above then hide whichever rows still have no
                        // text.
                        ll_huodong.setVisibility(View.GONE);
                    }

                    // The courier name and phone are filled only for these seven order status
                    // codes; for any other status the courier row is hidden.
                    if (19 == bean.getInfo().getOrderStatus()
                            || 7 == bean.getInfo().getOrderStatus()
                            || 8 == bean.getInfo().getOrderStatus()
                            || 21 == bean.getInfo().getOrderStatus()
                            || 13 == bean.getInfo().getOrderStatus()
                            || 51 == bean.getInfo().getOrderStatus()
                            || 9 == bean.getInfo().getOrderStatus()) {
                        tv_post_name.setText(bean.getInfo().getPostmanName());
                        tv_post_phone.setText(bean.getInfo().getPostmanPhone());
                    } else {
                        ll_post.setVisibility(View.GONE);
                    }

                    tv_order_time.setText(orderTime);

                    // Applies only when the screen was opened with the completed type and the
                    // courier finish time is known; otherwise the buyer phone row stays as it is.
                    if ("已完成".equals(type)) {
                        long currentTime = Long.parseLong(DateTimeUtils.timeStamp());
                        int shopCanSee = SharePreferenceMethodUtils.getShopCanSeeUserInfo();
                        if (null != bean.getInfo().getPostmanFinishTime()) {
                            long overTime = currentTime - bean.getInfo().getPostmanFinishTime();
                            // The shopCanSee setting is a count of hours turned into milliseconds,
                            // so a value of 2 hides the phone once more than 7,200,000 have passed
                            // since the courier finished.
                            if (overTime > 60 * 60 * 1000 * shopCanSee) {
                                ll_buyer_phone.setVisibility(View.GONE);
                            }
                        }
                    }

                    // A new adapter is made on every load, unlike roomAdapter, which is reused.
                    orderDetailAdapter = new OrderDetailAdapter(OrderDetailBaseActivity.this,
                            bean.getInfo().getGoods());
                    mylistview.setAdapter(orderDetailAdapter);

                    // The 100 ms delay lets the lists lay out first; scrolling right away could be
                    // undone when their content changes the page height.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0, 0);
                        }
                    }, 100);
                    // Receipt lines are built from the same goods list the screen shows. When the
                    // list is null or empty, neither the lines nor the promotion texts are set on
                    // the receipt.
                    List<OrderDetailBean.InfoBean.GoodsBean> goodsList = bean.getInfo().getGoods();
                    if (null != goodsList && goodsList.size() > 0) {
                        List<PintInfoBean.PintDetailBean> detailList = new ArrayList<>();
                        for (int i = 0; i < goodsList.size(); i++) {
                            // Null entries are skipped, so the receipt can have fewer lines than
                            // the goods list.
                            if (goodsList.get(i) != null) {
                                PintInfoBean.PintDetailBean detailBean = new PintInfoBean.PintDetailBean();
                                String name = goodsList.get(i).getName();
                                // The specs and attribute values are appended with spaces only
                                // when non-empty, so a name "Tea" with specs "Large" and
                                // attributes "Less ice" prints as "Tea Large Less ice".
                                if (!TextUtils.isEmpty(goodsList.get(i).getSpecs())) {
                                    name = name + " " + goodsList.get(i).getSpecs();
                                }
                                if (!TextUtils.isEmpty(goodsList.get(i).getGoodsAttrVals())) {
                                    name = name + " " + goodsList.get(i).getGoodsAttrVals();
                                }
                                detailBean.setName(name);
                                detailBean.isZheKou = goodsList.get(i).isZhekou + "";
                                detailBean.setPrice(goodsList.get(i).getGoodsPrice() + "");
                                detailBean.setNum(goodsList.get(i).getTotalCount() + "");
                                detailList.add(detailBean);
                            }
                        }
                        pintInfoBean.setList(detailList);
                        pintInfoBean.setGamesList(gamesList);
                    }
                } else {
                    // The progress dialog is hidden after both branches, so a rejected order also
                    // clears it.
                    ToastUtil.showToast(OrderDetailBaseActivity.this.mContext, bean.getError());
                }
                sysCommon.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On network failure no field is touched, so pintInfoBean stays as it was and a
                // first load that fails leaves printing blocked.
                sysCommon.hideProgressDialog();
                ToastUtil.showToast(OrderDetailBaseActivity.this.mContext, "网络连接错误,请重试");
            }
        });
    }

    /**
     * Reads the launch extras and makes sure the shared Bluetooth print helper is ready; it runs
     * after initView and before the first request.
     */
    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        orderNo = getIntent().getStringExtra("orderNo");
        type = getIntent().getStringExtra("type");
        btPrintUtils = BTPrintUtils.getInstance();
        // BTPrintUtils is a shared instance, so it is initialised only when it has no service yet,
        // and one service is reused across detail screens.
        if (null == btPrintUtils.getmService()) {
            btPrintUtils.init(this);
        }
    }

    /**
     * Handles back, the address row (which offers the map choice for the buyer), the confirm row
     * (which hands the loaded order number to shipped) and the print action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.ll_address:
                choice_Map(v, "user");
                break;
            case R.id.ll_sure:
                shipped(order);
                break;
            case R.id.tv_main_right:
                // When the stored Bluetooth flag is false, a connection to the saved printer
                // address is started before the receipt check, so the connect attempt runs even if
                // the order has not loaded yet.
                boolean isLJ = SharePreferenceMethodUtils.getIsBlueTooth();
                if (!isLJ) {
                    String bluetoothAddr = SharePreferenceMethodUtils.getPrintBluetoothAddress();
                    btPrintUtils.connect(bluetoothAddr);
                }

                // The receipt exists only after a successful load, so tapping print earlier shows
                // a retry toast and prints nothing.
                if (pintInfoBean == null) {
                    ToastUtil.showToast(this, "请稍后再试");
                    return;
                }
                if (btPrintUtils != null) {
                    // The stored copy count decides how many times the receipt is sent: "2" prints
                    // twice, while "0" or a negative value prints nothing.
                    String num = SharePreferenceMethodUtils.getPrintNum();
                    String format = SharePreferenceMethodUtils
                            .getPrintFormat(getResources().getString(R.string.Universal));
                    try {
                        Integer number = Integer.parseInt(num);
                        if (number > 0) {
                            for (int i = 0; i < number; i++) {
                                // Only a stored format equal to the literal "通用" selects Print_Ex;
                                // any other value, including a localized default read from
                                // resources, selects Print_ExV2.
                                if (format.equals("通用")) {
                                    btPrintUtils.Print_Ex(pintInfoBean, QRcode);
                                } else {
                                    btPrintUtils.Print_ExV2(pintInfoBean, QRcode);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A copy count that does not parse as an integer, such as an empty string,
                        // falls back to printing one copy with the chosen layout.
                        e.printStackTrace();
                        if (format.equals("通用")) {
                            btPrintUtils.Print_Ex(pintInfoBean, QRcode);
                        } else {
                            btPrintUtils.Print_ExV2(pintInfoBean, QRcode);
                        }
                    }
                }
                break;
        }
    }

    //地图选择弹窗
    private void choice_Map(View v, final String where) {
        // Builds the map menu for the given anchor view. A choice of WITH_MAP calls the
        // setLocation hook with the buyer coordinates; a choice of GAODE_MAP builds a
        // route-planning URI with the app label as source and opens it with a VIEW intent.
        try {
            @SuppressWarnings("deprecation")
            MapChoiceWindow automaticMenu = new MapChoiceWindow(this, v);
            automaticMenu.setmItemsOnClick(new MapChoiceWindow.ItemsOnClick() {

                public void itemsOnClick(int position) {
                    switch (position) {
                        case WITH_MAP:
                            //调用手机上安装的地图来选择
                            setLocation(latEndD_user, lngEndD_user);
                            break;
                        case GAODE_MAP:
                            //高德地图
                            try {
                                // The where argument picks the destination: "shop" uses the shop
                                // coordinates and "user" the buyer's; any other value opens
                                // nothing.
                                if (where.equals("shop")) {
                                    Intent intent1 = new Intent("android.intent.action.VIEW",
                                            android.net.Uri.parse(
                                                    "amapuri://route/plan/?sourceApplication="
                                                            + getApplicationName(mContext)
                                                            + "&dlat=" + latEndD_shop + "&dlon="
                                                            + lngEndD_shop + "&dname="
                                                            + Uri.encode(poiName_user)
                                                            + "&dev=0&t=3"));

                                    OrderDetailBaseActivity.this.startActivity(intent1);
                                } else if (where.equals("user")) {
                                    Intent intent1 = new Intent("android.intent.action.VIEW",
                                            android.net.Uri.parse(
                                                    "amapuri://route/plan/?sourceApplication="
                                                            + getApplicationName(mContext)
                                                            + "&dlat=" + latEndD_user + "&dlon="
                                                            + lngEndD_user + "&dname="
                                                            + Uri.encode(poiName_user)
                                                            + "&dev=0&t=3"));//t=3 为骑行路线规划
                                    OrderDetailBaseActivity.this.startActivity(intent1);
                                }

                            } catch (Exception e) {
                                // The exception from startActivity when no app handles the amapuri
                                // scheme ends here, and the toast asks the user to install the map
                                // app.
                                ToastUtil.showToast(mContext, "请先安装高德地图!");
                            }
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hook for the installed-map choice, receiving the buyer coordinates from the last load, or 0
     * and 0 before any load; the base does nothing.
     */
    protected void setLocation(double latEndD, double lngEndD) {

    }

    /**
     * Hook for the confirm row; it receives the order number from the last successful load, or
     * null if none has succeeded yet.
     */
    protected void shipped(String order) {
    }

    /**
     * Returns the launcher label of this app through PackageManager, for the sourceApplication
     * parameter of the route URI.
     */
    private String getApplicationName(Context mContext) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = mContext.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        // The label is read from the ApplicationInfo fetched above; if the package lookup failed,
        // null is passed on here.
        String applicationName = (String) packageManager
                .getApplicationLabel(applicationInfo);
        return applicationName;
    }

    /**
     * Releases the GP print service bound through gpPrintUtils; the shared Bluetooth helper is
     * left running for other screens.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (gpPrintUtils != null) {
            gpPrintUtils.unbindConnService();
        }
    }
}
