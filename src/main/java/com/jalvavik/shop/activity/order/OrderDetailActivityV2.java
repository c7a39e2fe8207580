/*
 * Shows one order's full detail to the shop and lets the merchant act on it: accept it, confirm
 * pickup, ship it, answer refund requests, print a receipt, open a chat, or open a route to the
 * buyer. onCreate binds the views and reads the order number and type from the launching intent.
 * getOrderDetail then fetches the order, and its success callback fills every view and the shared
 * pintInfoBean. Each action posts a FINISH_ORDER event on success and calls getOrderDetail again,
 * so the screen is redrawn from the server's answer instead of being patched locally. Printing
 * reads pintInfoBean, so it only prints useful data after a load has filled it; accepting an order
 * with auto-print on therefore defers the print until that reload finishes.
 */
package com.jalvavik.shop.activity.order;

import android.bluetooth.BluetoothAdapter;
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
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.activity.chat.TXChatActicity;
import com.jalvavik.bdsh.adapter.OrderDetailAdapter;
import com.jalvavik.bdsh.adapter.RoomAdapter;
import com.jalvavik.bdsh.api.ApiManagementActions;
import com.jalvavik.bdsh.api.ApiNewOrderActions;
import com.jalvavik.bdsh.base.BaseActivity;
import com.jalvavik.bdsh.bean.CommonRequestResultBean;
import com.jalvavik.bdsh.bean.OrderDetailBean;
import com.jalvavik.bdsh.bean.PrinterListBean;
import com.jalvavik.bdsh.bean.SureOrderDetailBean;
import com.jalvavik.bdsh.data.CommonEventKey;
import com.jalvavik.bdsh.utils.CommonEvent;
import com.jalvavik.bdsh.utils.DateTimeUtils;
import com.jalvavik.bdsh.utils.DebugUtils;
import com.jalvavik.bdsh.utils.DoubleUtil;
import com.jalvavik.bdsh.utils.SharePreferenceUtils;
import com.jalvavik.bdsh.utils.StringUtils;
import com.jalvavik.bdsh.utils.ToastUtil;
import com.jalvavik.bdsh.views.CustomRefusePop;
import com.jalvavik.bdsh.views.MapChoiceWindow;
import com.jalvavik.bdsh.views.MyListView;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;
import com.jalvavik.shop.utils.SystemBarTintManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields hold the views, the last loaded order's values and the print settings. status, isZiQu,
 * isPartCancelApply, shopId and pintInfoBean are written by each successful load and read later by
 * click handlers, so a click before the first load sees their initial values.
 */
public class OrderDetailActivityV2 extends BaseActivity implements View.OnClickListener {


    /**
     * Replaced with a new adapter on every successful load, holding that response's goods.
     */
    private OrderDetailAdapter orderDetailAdapter;

    /**
     * Views bound in initView. The ll_ fields are whole sections that the load callback and
     * setView show or hide to suit the order.
     */
    private TextView tv_back,tv_do,tv_beizhu,tv_total_price, tv_main_title, tv_discount, tv_delivery_price;
    private TextView tv_Total, tv_shopname, tv_name, tv_paytypename, tv_phone,tv_income;
    private TextView tv_address, tv_post_name, tv_post_phone, tv_order_time, tv_position,tv_platform_discount;
    private TextView tv_timename,tv_delivery_time,tv_shop_discount,tv_delivery_discount,tv_platform_delivery,tv_shop_delivery,tv_tuikuan;
    private ListView lv_room;
    private MyListView mylistview;
    private LinearLayout ll_delivery_time, ll_discount, ll_post, ll_room, ll_beizhu, ll_sure,ll_platform_delivery,ll_address, ll_delivery,ll_peisong_pack,ll_subsidy_price;
    private SharePreferenceUtils sharePreferenceUtils;
    private RoomAdapter roomAdapter;
    /**
     * Order status code from the last load. tv_do's click routes on it: 2 accepts the order, 5
     * completes it and 8 ships it.
     */
    private int status;
    /**
     * Order number copied from the server response on each load.
     */
    private String order;
    /**
     * Order number from the S_ORDER_NO intent extra, which every request on this screen sends. It
     * stays empty until initData runs.
     */
    private String orderNo = "";
    private TextView tv_status, tv_number, tv_main_right;
    private ScrollView scrollView;
    private TextView tv_packetPrice,tv_refund_info;
    private LinearLayout ll_huodong, ll_huodong_jian, ll_huodong_zeng, ll_huodong_shou;
    private TextView tv_huodong_jian, tv_huodong_zeng, tv_huodong_shou;
    private TextView tv_refund_refuse, tv_refund_agree, tv_hx_chart_user, tv_hx_chart_postman, tv_postFailReason;

    /**
     * Chat account ids and display names of the courier and the buyer, filled only when the
     * response carries account info. An empty id makes the matching chat button show an offline
     * toast instead of opening a chat.
     */
    private String hx_chart_postman,hx_chart_postmanName, hx_chart_user,hx_chart_userName;
    /**
     * 0 for a shop order and 1 for a group order (see EXTRA_CODE_VALUE). Only the value 1 changes
     * the layout, and only while the group module flag is "1".
     */
    private int orderType = 0;
    /**
     * Receipt data, rewritten field by field on each load and handed to both print paths and to
     * PartialRefundActivity. A field that a later load does not rewrite keeps its earlier value.
     */
    private PintInfoBean pintInfoBean = new PintInfoBean();

    /**
     * Created in onCreate after the first request is already sent, and released in onDestroy.
     */
    private GPPrintUtils gpPrintUtils = null;
    /**
     * Shared Bluetooth printer helper from BTPrintUtils.getInstance(), set in initData.
     */
    private BTPrintUtils btPrintUtils = null;
    /**
     * Passed unchanged as the QR flag to both Bluetooth print methods; nothing in this class sets
     * it to true.
     */
    private boolean QRcode = false;     //二维码

    private Double latEndD_shop = 0.0, lngEndD_shop = 0.0;
    /**
     * Route destination for the buyer, refreshed from the order's lat and lng on each load.
     */
    private Double latEndD_user = 0.0, lngEndD_user = 0.0;
    private Double latStartD = 0.0, lngStartD = 0.0; //起点经纬度

    private String poiName_shop = "";
    /**
     * Buyer address, used as the destination label in the route link.
     */
    private String poiName_user = "";

    /**
     * Values that MapChoiceWindow reports.
     */
    private final static int WITH_MAP = 1;
    /**
     * Choice code for the route app that choice_Map opens through the amapuri scheme.
     */
    private final static int GAODE_MAP = 2;//高德地图

    private Double canJuPrice = 0.0;
    private Double originalYunFeiShop = 0.0;
    private Integer canJuCount=0;
    private BluetoothAdapter blueadapter;
    /**
     * Shop id as text. It is sent with the Wi-Fi print request and passed to
     * PartialRefundActivity.
     */
    private String shopId="";
    /**
     * 1 when the buyer picks the order up in store. setView reads it for status 5.
     */
    private int isZiQu=0;
    /**
     * Any value above 0 sends tv_do and tv_refund_info to PartialRefundActivity and keeps the
     * bottom bar visible in setView.
     */
    private int isPartCancelApply=0; //是否部分退款 1-申请中，2-已通过，3-已拒绝

    /**
     * Values of the orderType extra; only TYPE_GROUP (1) triggers the group-order layout.
     */
    public static class EXTRA_CODE_VALUE{
        public static int TYPE_SHOP=0;
        public static int TYPE_GROUP=1;
    }

    /**
     * Intent extra keys that callers use to open this screen: the order number as a String and the
     * order type as an int.
     */
    public class EXTRA_CODE{
        public final static String S_ORDER_NO="orderNo";
        public final static String I_ORDER_TYPE="orderType";
    }


    /**
     * The order of calls matters. initView must bind views before initData shows the chat buttons,
     * and initData must set orderNo before getOrderDetail sends it. The GP print helper is built
     * after the request has been sent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_v2);
        //透明状态栏
        SystemBarTintManager.setTranslucentStatus(this);
        //初始化界面
        initView();
        //初始化数据
        initData();
        getOrderDetail();
        gpPrintUtils = new GPPrintUtils(this);
    }

    /**
     * Set by applyOrder when auto-print is on. The next successful load prints once and clears it,
     * so the receipt is built from the freshly accepted order. isStartBluePrient below is read
     * once in initData and chooses the Bluetooth print path; otherwise printing goes through the
     * server's Wi-Fi print endpoint.
     */
    private boolean isPrintOrder=false;
    //蓝牙打印
    private boolean isStartBluePrient=false;

    /**
     * Binds every view and wires the click listeners, then applies the group-order layout before
     * any data arrives.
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
        tv_refund_info= (TextView) findViewById(R.id.tv_refund_info);
        tv_post_name = (TextView) findViewById(R.id.tv_post_name);
        tv_post_phone = (TextView) findViewById(R.id.tv_post_phone);
        tv_paytypename = (TextView) findViewById(R.id.tv_paytypename);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        tv_timename = (TextView) findViewById(R.id.tv_timename);
        tv_income = (TextView) findViewById(R.id.tv_income);
        tv_position = (TextView) findViewById(R.id.tv_position);
        tv_platform_discount= (TextView) findViewById(R.id.tv_platform_discount);
        tv_delivery_time= (TextView) findViewById(R.id.tv_delivery_time);
        tv_shop_discount= (TextView) findViewById(R.id.tv_shop_discount);
        tv_delivery_discount= (TextView) findViewById(R.id.tv_delivery_discount);
        tv_platform_delivery= (TextView) findViewById(R.id.tv_platform_delivery);
        tv_shop_delivery= (TextView) findViewById(R.id.tv_shop_delivery);
        mylistview = (MyListView) findViewById(R.id.mylistview);
        ll_delivery_time = (LinearLayout) findViewById(R.id.ll_delivery_time);
        ll_discount = (LinearLayout) findViewById(R.id.ll_discount);
        ll_post = (LinearLayout) findViewById(R.id.ll_post);
        ll_room = (LinearLayout) findViewById(R.id.ll_room);
        tv_tuikuan= (TextView) findViewById(R.id.tv_tuikuan);
        tv_postFailReason= (TextView) findViewById(R.id.tv_postFailReason);
        ll_beizhu = (LinearLayout) findViewById(R.id.ll_beizhu);
        ll_sure = (LinearLayout) findViewById(R.id.ll_sure);
        ll_platform_delivery= (LinearLayout) findViewById(R.id.ll_platform_delivery);
        ll_address= (LinearLayout) findViewById(R.id.ll_address);
        ll_delivery= (LinearLayout) findViewById(R.id.ll_delivery);
        lv_room = (ListView) findViewById(R.id.lv_room);
        ll_peisong_pack= (LinearLayout) findViewById(R.id.ll_peisong_pack);
        ll_subsidy_price= (LinearLayout) findViewById(R.id.ll_subsidy_price);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_number = (TextView) findViewById(R.id.tv_number);
        scrollView = (ScrollView) findViewById(com.common.zxing.R.id.scrollView);
        tv_main_right = (TextView) findViewById(R.id.tv_main_right);
        tv_packetPrice = (TextView) findViewById(R.id.tv_packetPrice);
        ll_huodong = (LinearLayout) findViewById(R.id.ll_huodong);
        ll_huodong_jian = (LinearLayout) findViewById(R.id.ll_huodong_jian);
        ll_huodong_shou = (LinearLayout) findViewById(R.id.ll_huodong_shou);
        ll_huodong_zeng = (LinearLayout) findViewById(R.id.ll_huodong_zeng);
        tv_huodong_shou = (TextView) findViewById(R.id.tv_huodong_shou);
        tv_huodong_jian = (TextView) findViewById(R.id.tv_huodong_jian);
        tv_huodong_zeng = (TextView) findViewById(R.id.tv_huodong_zeng);
        tv_refund_refuse = (TextView) findViewById(R.id.tv_refund_refuse);
        tv_refund_agree = (TextView) findViewById(R.id.tv_refund_agree);
        tv_hx_chart_user = (TextView) findViewById(R.id.tv_hx_chart_user);
        tv_hx_chart_postman = (TextView) findViewById(R.id.tv_hx_chart_postman);

        // The right-hand header text acts as the print button; onClick routes it to
        // printOrderInfo.
        tv_main_title.setText(getResources().getString(R.string.order_details));
        tv_main_right.setText(getResources().getString(R.string.print));

        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);
        tv_main_right.setOnClickListener(this);
        // Views registered here are handled by onClick below. tv_do and the refund buttons get
        // their own listeners in initOtherView.
        ll_sure.setOnClickListener(this);
        tv_hx_chart_user.setOnClickListener(this);
        tv_hx_chart_postman.setOnClickListener(this);
        tv_refund_info.setOnClickListener(this);

        // 获取本地蓝牙适配器
        blueadapter = BluetoothAdapter.getDefaultAdapter();

        // Read here too, since initData runs after initView.
        orderType = getIntent().getIntExtra(EXTRA_CODE.I_ORDER_TYPE, 0);
        // The flag is stored as a string, and "1" enables group handling. 1-orderType==0 holds
        // only when orderType is 1, so group orders hide the packing, subsidy, address and courier
        // sections up front. The load callback hides address and courier again because its
        // delivery branch may show them.
        String isShowGroupModule= SharePreferenceMethodUtils.getIsShowGroupModule();
        if(!TextUtils.isEmpty(isShowGroupModule) && "1".equals(isShowGroupModule)){
            if(1-orderType==0){ //拼团/优惠券 0=商家订单 , 1=拼团订单
                ll_peisong_pack.setVisibility(View.GONE);
                ll_subsidy_price.setVisibility(View.GONE);
                ll_address.setVisibility(View.GONE);
                ll_post.setVisibility(View.GONE);
            }
        }
        //初始化其他界面
        initOtherView();

    }

    /**
     * Gives lv_room the summed height of all its rows so every row shows inside the outer
     * ScrollView. Each row is built through the adapter and measured with measure(0, 0), an
     * unspecified spec in both directions. It needs roomAdapter to be set, and zero rows give the
     * list a height of 0. Example: rows measuring 48, 48 and 60 px give a 156 px list.
     */
    private void setHeight() {
        int totalHeight = 0;
        int count = roomAdapter.getCount();

        for (int i = 0; i < count; i++) {
            View temp = roomAdapter.getView(i, null, lv_room);
            temp.measure(0, 0);
            totalHeight += temp.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = lv_room.getLayoutParams();
        params.width= ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = totalHeight;
        lv_room.setLayoutParams(params);
    }

    private void setListener() {
    }

    /****
     * 获得订单详情
     */
    private void getOrderDetail() {
        // Both callbacks hide the progress dialog again.
        sysCommon.showProgressDialog(this);
        // Requests the order for orderNo. When the response status is 1, it rewrites all order
        // views and pintInfoBean from the response. Any other status only shows the server error
        // in a toast, and the views keep what the previous load showed. Every action callback in
        // this class calls this method again after success, so each run shows or hides sections
        // explicitly and replaces or refreshes its adapters.
        ApiNewOrderActions.getOrderInfo(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Parsed with Gson. Every later read goes through bean.getInfo(), so a status-1
                // response is expected to carry info.
                OrderDetailBean bean = new Gson().fromJson(responseInfo.result, OrderDetailBean.class);
                if (1 == bean.getStatus()) {
                    // The shop name is only written when it is non-empty, so an empty name leaves
                    // the previous text.
                    if (!TextUtils.isEmpty(bean.getInfo().getShopName())) {
                        tv_shopname.setText(bean.getInfo().getShopName());
                    }
                    if(bean.getInfo().getHxAccountInfoVO()!=null){
                        hx_chart_postman=bean.getInfo().getHxAccountInfoVO().getPostmanUsername();
                        hx_chart_postmanName=bean.getInfo().getHxAccountInfoVO().getPostmanName();
                        hx_chart_user=bean.getInfo().getHxAccountInfoVO().getUsername();
                        hx_chart_userName=bean.getInfo().getHxAccountInfoVO().getName();
                    }
                    // Concatenating with "" turns the numeric shop id into the text form that the
                    // print and refund calls take.
                    shopId=bean.getInfo().getShopId()+"";
                    canJuPrice=bean.getInfo().getCanJuPrice();
                    canJuCount=bean.getInfo().getCanJuCount();
                    // Stored before setView runs, because setView reads this field and not the
                    // bean.
                    isPartCancelApply=bean.getInfo().getIsPartCancelApply();

                    // Concatenating with "" shows a null buyer, phone or address as the text
                    // "null".
                    tv_name.setText(bean.getInfo().getBuyer() + "");
                    tv_phone.setText(bean.getInfo().getTelephone() + "");
                    tv_number.setText(bean.getInfo().getOrderNo());
                    tv_address.setText(bean.getInfo().getAddress() + "");
                    // Money values are rounded to two places by DoubleUtil.round and prefixed with
                    // the configured currency unit.
                    tv_Total.setText(SharePreferenceMethodUtils.getCurrencyUnit()+ DoubleUtil.round(bean.getInfo().getTotalPrice(), 2));
                    tv_platform_discount.setText(SharePreferenceMethodUtils.getCurrencyUnit()+ DoubleUtil.round(bean.getInfo().getPlatformAwardMoney(), 2));
                    tv_shop_discount.setText(SharePreferenceMethodUtils.getCurrencyUnit()+ DoubleUtil.round(bean.getInfo().getShopAwardMoney(), 2));
                    tv_income.setText(SharePreferenceMethodUtils.getCurrencyUnit()+ DoubleUtil.round(bean.getInfo().getShopMoney(), 2));

                    poiName_user=bean.getInfo().getAddress();
                    latEndD_user=bean.getInfo().getLat();
                    lngEndD_user=bean.getInfo().getLng();
                    isZiQu=bean.getInfo().getIsZiQu();

                    tv_total_price.setText(SharePreferenceMethodUtils.getCurrencyUnit()+ DoubleUtil.round(bean.getInfo().getTotalGoodsMoney(), 2));
                    // The field keeps its last non-null value, so a response without the shop's
                    // delivery share leaves the earlier value in place.
                    if(bean.getInfo().getOriginalYunFeiShop()!=null){
                        originalYunFeiShop=bean.getInfo().getOriginalYunFeiShop();
                    }
                    // A zero or negative award shows the unit followed by "0.0" instead of a
                    // rounded value.
                    if (bean.getInfo().getAwardMoney() > 0) {
                        tv_discount.setText(SharePreferenceMethodUtils.getCurrencyUnit()+ DoubleUtil.round(bean.getInfo().getAwardMoney(), 2));
                    } else {
                        tv_discount.setText( SharePreferenceMethodUtils.getCurrencyUnit()+"0.0");
                    }

                    // The packing fee is a boxed Double, so it is null-checked first; null, zero
                    // and negative values all show "0.0".
                    if (bean.getInfo().getPacketPrice() != null && bean.getInfo().getPacketPrice() > 0) {
                        tv_packetPrice.setText(SharePreferenceMethodUtils.getCurrencyUnit()+ DoubleUtil.round(bean.getInfo().getPacketPrice(), 2));
                    } else {
                        tv_packetPrice.setText(SharePreferenceMethodUtils.getCurrencyUnit()+ "0.0");
                    }
                    // From here on, pintInfoBean receives the receipt header, buyer and money
                    // fields that the print methods and PartialRefundActivity read later.
                    pintInfoBean.setTitle(bean.getInfo().getShopName());  //店铺名称
                    pintInfoBean.isZhekou = SharePreferenceMethodUtils.getIsShowZheKouTip()+"";
                    pintInfoBean.setBuyer(bean.getInfo().getBuyer());  //购买者
                    pintInfoBean.setBuyerPhone(bean.getInfo().getTelephone()); //购买者电话
                    pintInfoBean.setBuyerAddress(bean.getInfo().getAddress());  //购买者地址

                    pintInfoBean.setBuyerRoomAddress(bean.getInfo().getAddress2());  //公司名

                    pintInfoBean.setOrderNo(bean.getInfo().getOrderNo());
                    pintInfoBean.setCanJuCount(bean.getInfo().getCanJuCount());
                    pintInfoBean.setCanJuPrice(bean.getInfo().getCanJuPrice());
                    pintInfoBean.setOrderPreNo(bean.getInfo().getPreDayNo() + "");  //配送号
                    pintInfoBean.setPacketPrice(bean.getInfo().getPacketPrice());  //打包费
                    pintInfoBean.setIsZiQu(bean.getInfo().getIsZiQu());  //是否自取  0配送到家 1顾客到店
                    pintInfoBean.setShopPhone(bean.getInfo().getShopPhone());  //店铺电话

                    // The creation time is formatted once and reused for the receipt and for
                    // tv_order_time further down.
                    String orderTime = DateTimeUtils.timeStamp2Date(bean.getInfo().getCreateTime());
                    pintInfoBean.setOrderTime(orderTime);  //下单时间
                    order = bean.getInfo().getOrderNo();
                    String wantTime;
                    // A pickup or expected time of 0 means as soon as possible; any other value is
                    // a timestamp that DateTimeUtils formats.
                    if ((0 == bean.getInfo().getZiQuTime()) || TextUtils.isEmpty(bean.getInfo().getZiQuTime() + "")) {
                        wantTime = getResources().getString(R.string.As_soon_as_possible);
                    } else {
                        wantTime = DateTimeUtils.timeStamp2Date(bean.getInfo().getZiQuTime());
                    }
                    pintInfoBean.setWantTime(wantTime);  //期望送达时间

                    // The receipt stores these amounts as unrounded strings, unlike the rounded
                    // values shown on screen.
                    pintInfoBean.setTotalCount(bean.getInfo().getTotalCount() + "");   //总件数
                    pintInfoBean.setTotalMoney(bean.getInfo().getTotalMoney() + "");    //总价
                    pintInfoBean.setPayMoney(bean.getInfo().getTotalPrice() + "");     //实付款
                    pintInfoBean.setDeliveryMoney(bean.getInfo().getDeliveryPrice() + "");   //运费
                    pintInfoBean.setAwardMoney(bean.getInfo().getAwardMoney() + "");    //店铺优惠
                    pintInfoBean.setNote(bean.getInfo().getNote() + "");
                    pintInfoBean.setIsAppointment(bean.getInfo().getIsAppointment());
                    pintInfoBean.setIsRefundApply(bean.getInfo().getIsRefundApply());
                    pintInfoBean.setOrderStatus(bean.getInfo().getOrderStatus());

                    Long preDayNo = bean.getInfo().getPreDayNo();
                    // Shows the daily sequence number only when ValidateUtil.isAbsLong accepts it;
                    // otherwise the label is hidden.
                    if (ValidateUtil.isAbsLong(preDayNo)) {
                        tv_position.setVisibility(View.VISIBLE);
                        tv_position.setText(preDayNo + "");
                    } else {
                        tv_position.setVisibility(View.GONE);
                    }
                    //小票备注信息
                    String printNote = SharePreferenceMethodUtils.getPrintNote();
                    // The shop's receipt note comes from preferences, not from the order.
                    pintInfoBean.setDescs(printNote);

                    // The status text is chosen in layers. It starts from the server's status
                    // name: the delivery-or-arrival name is split into pickup and delivery
                    // wording, and any cancelled name is replaced by the fixed cancelled text. The
                    // refund checks below then overwrite it, and the partial-refund checks run
                    // last, so a partial-refund state wins over a full-refund one.
                    if (bean.getInfo().getOrderStatusName().contains(getResources().getString(R.string.Delivery_or_arrival))) {
                        if (1 == bean.getInfo().getIsZiQu()) {
                            tv_status.setText(getResources().getString(R.string.Waiting_customers_shop));
                        } else {
                            tv_status.setText(getResources().getString(R.string.Waiting_for_delivery));
                        }
                    } else {
                        tv_status.setText(bean.getInfo().getOrderStatusName());

                        if (bean.getInfo().getOrderStatusName().contains(getResources().getString(R.string.Cancelled))) {
                            tv_status.setText(getResources().getString(R.string.Order_cancelled));
                        }
                    }

                    // 配送费优惠 = 原运费 - 实付运费；平台承担 = 配送费优惠 - 商家承担
                    if((null!=bean.getInfo().getOriginalYunFei())&&(null!=bean.getInfo().getDeliveryPrice())&&(null!=bean.getInfo().getOriginalYunFeiShop())){
                        // Example: an original fee of 8.0, a paid fee of 5.0 and a shop share of
                        // 1.0 give a discount of 3.0 and a platform share of 2.0. These values are
                        // shown unrounded. This block only ever shows the platform row, and only
                        // when the discount is above zero.
                        Double originalYunFei=bean.getInfo().getOriginalYunFei();//配送费
                        Double deliveryPrice=bean.getInfo().getDeliveryPrice();
                        // This local shadows the field of the same name; the field was already
                        // updated above.
                        Double originalYunFeiShop=bean.getInfo().getOriginalYunFeiShop();//商家承担部分
                        Double deliveryDiscount= originalYunFei-deliveryPrice;
                        tv_delivery_discount.setText(SharePreferenceMethodUtils.getCurrencyUnit()+deliveryDiscount+"");
                        tv_shop_delivery.setText(SharePreferenceMethodUtils.getCurrencyUnit()+originalYunFeiShop+"");
                        if(deliveryDiscount>0){
                            Double platformDiscount=deliveryDiscount-originalYunFeiShop;
                            ll_platform_delivery.setVisibility(View.VISIBLE);
                            tv_platform_delivery.setText(SharePreferenceMethodUtils.getCurrencyUnit()+platformDiscount+"");
                        }
                    }

                    // Hidden first, so a reload with no refund state clears a reason shown by an
                    // earlier load.
                    tv_tuikuan.setVisibility(View.GONE);
                    // Each refund case shows the buyer's reason, or a fixed placeholder when it is
                    // empty. Only the declined case adds the merchant's rejection reason, after a
                    // newline.
                    if ((null != bean.getInfo().getIsRefundApply()) && (1 == bean.getInfo().getIsRefundApply())) { //申请退款
                        tv_status.setText(getResources().getString(R.string.User_requests_refund));
                        tv_tuikuan.setVisibility(View.VISIBLE);
                        tv_tuikuan.setText(getResources().getString(R.string.reason_for_return)+" : "+(TextUtils.isEmpty(bean.getInfo().getCancelReason())?getResources().getString(R.string.No_refund_reason_entered_by_current_user):bean.getInfo().getCancelReason()));
                    }

                    if ((null != bean.getInfo().getIsRefundApply()) && (2 == bean.getInfo().getIsRefundApply())) { //同意退款 //2:同意退款
                        tv_tuikuan.setVisibility(View.VISIBLE);
                        tv_status.setText(getResources().getString(R.string.Refund_approved));
                        tv_tuikuan.setText(getResources().getString(R.string.reason_for_return)+" : "+(TextUtils.isEmpty(bean.getInfo().getCancelReason())?getResources().getString(R.string.No_refund_reason_entered_by_current_user):bean.getInfo().getCancelReason()));
                    }
                    if ((null != bean.getInfo().getIsRefundApply()) && (3 == bean.getInfo().getIsRefundApply())) { //拒绝退款 //3:不予退款
                        tv_tuikuan.setVisibility(View.VISIBLE);
                        tv_status.setText(getResources().getString(R.string.Refund_declined));
                        tv_tuikuan.setText(getResources().getString(R.string.reason_for_return)+" : "+(TextUtils.isEmpty(bean.getInfo().getCancelReason())?getResources().getString(R.string.No_refund_reason_entered_by_current_user):bean.getInfo().getCancelReason())+"\n"+getResources().getString(R.string.Denial_Reason)+" : "+(TextUtils.isEmpty(bean.getInfo().getReBackReason())?getResources().getString(R.string.Merchant_did_not_rejection_reason):bean.getInfo().getReBackReason()));
                    }

                    // Same text layout as the full-refund cases. It is checked after them, so its
                    // status text takes precedence.
                    if ((null != bean.getInfo().getIsPartCancelApply()) && (1 == bean.getInfo().getIsPartCancelApply())) { //1申请部分退款 2同意部分退款 3拒绝部分退款
                        tv_status.setText(getResources().getString(R.string.User_requests_partial_refund));
                        tv_tuikuan.setVisibility(View.VISIBLE);
                        tv_tuikuan.setText(getResources().getString(R.string.reason_for_return)+" : "+(TextUtils.isEmpty(bean.getInfo().getCancelReason())?getResources().getString(R.string.No_refund_reason_entered_by_current_user):bean.getInfo().getCancelReason()));
                    }

                    if ((null != bean.getInfo().getIsPartCancelApply()) && (2 == bean.getInfo().getIsPartCancelApply())) { //2同意部分退款
                        tv_tuikuan.setVisibility(View.VISIBLE);
                        tv_status.setText(getResources().getString(R.string.Partial_refund_approved));
                        tv_tuikuan.setText(getResources().getString(R.string.reason_for_return)+" : "+(TextUtils.isEmpty(bean.getInfo().getCancelReason())?getResources().getString(R.string.No_refund_reason_entered_by_current_user):bean.getInfo().getCancelReason()));
                    }
                    if ((null != bean.getInfo().getIsPartCancelApply()) && (3 == bean.getInfo().getIsPartCancelApply())) {  //3拒绝部分退款
                        tv_tuikuan.setVisibility(View.VISIBLE);
                        tv_status.setText(getResources().getString(R.string.Partial_refund_declined));
                        tv_tuikuan.setText(getResources().getString(R.string.reason_for_return)+" : "+(TextUtils.isEmpty(bean.getInfo().getCancelReason())?getResources().getString(R.string.No_refund_reason_entered_by_current_user):bean.getInfo().getCancelReason())+"\n"+getResources().getString(R.string.Denial_Reason)+" : "+(TextUtils.isEmpty(bean.getInfo().getReBackReason())?getResources().getString(R.string.Merchant_did_not_rejection_reason):bean.getInfo().getReBackReason()));
                    }

                    // Saved before setView runs and before any click handler can read it.
                    status = bean.getInfo().getOrderStatus();
                    setView(bean.getInfo());    //设置界面
                    setListener();
                    String payType = "";
                    String pay=bean.getInfo().getPayType();
                    // For "yiyi" the real method is in payType2, which then goes through the same
                    // mapping. "wx" or "4" map to one label, and the alipay codes or "3" to
                    // another. Any other non-empty code shows the unpaid label. An empty code
                    // leaves the label untouched and puts an empty pay type on the receipt.
                    if(!StringUtils.isEmpty(pay) && pay.equals("yiyi")){
                        pay=bean.getInfo().getPayType2();
                    }
                    if (!StringUtils.isEmpty(pay)) {
                        switch (pay) {
                            case "wx":
                            case "4":
                                payType = getResources().getString(R.string.Wechat);
                                break;
                            case "alipay_wap":
                            case "alipay":
                            case "ali":
                            case "3":
                                payType = getResources().getString(R.string.Alypay);
                                break;
                            case "arrive":
                                payType = getResources().getString(R.string.HuoDao_FuKuan); //货到付款"
                                break;
                            case "alipay_qr":
                                payType = getResources().getString(R.string.Alipay_receipt_QR_code);
                                break;
                            case "wx_pub_qr":
                                payType = getResources().getString(R.string.WeChat_payment_receipt_QR_code); //微信二维码收款
                                break;
                            case "wx_gzh":
                                payType = getResources().getString(R.string.WeChat_public_account);  //微信公众号支付
                                break;
                            case "wx_xcx":
                                payType = getResources().getString(R.string.WeChat_Mini_Program); //微信小程序支付
                                break;
                            case "wallet":
                                payType = getResources().getString(R.string.Wallet_balance);
                                break;
                            case "bankCard":
                                payType = getResources().getString(R.string.Bank_card); //银行卡支付
                                break;
                            default:
                                payType = getResources().getString(R.string.unpaid);
                                break;
                        }
                        tv_paytypename.setText(payType);
                    }

                    pintInfoBean.setPayType(payType); //支付方式
                    // The room adapter is built once, from the specs of the first load; later
                    // loads hand it their specs, remeasure and notify it. With no specs, the whole
                    // room section is hidden until a load brings specs again.
                    if (bean.getInfo().getSpecs() != null && bean.getInfo().getSpecs().size() > 0) {
                        ll_room.setVisibility(View.VISIBLE);
                        if (roomAdapter == null) {
                            roomAdapter = new RoomAdapter(OrderDetailActivityV2.this, bean.getInfo().getSpecs());
                            setHeight();  //设置高度
                            lv_room.setAdapter(roomAdapter);
                        } else {
                            roomAdapter.setList(bean.getInfo().getSpecs());
                            setHeight();  //设置高度
                            roomAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ll_room.setVisibility(View.GONE);
                    }


                    // The notes section is shown only for a non-empty note.
                    if (!TextUtils.isEmpty(bean.getInfo().getNote())) {
                        ll_beizhu.setVisibility(View.VISIBLE);
                        tv_beizhu.setText(bean.getInfo().getNote());
                    } else {
                        ll_beizhu.setVisibility(View.GONE);
                    }


                    // 1-isZiQu==0 means isZiQu is 1, a pickup order. The address, delivery-fee and
                    // subsidy rows are hidden, and the time row becomes the pickup time; the whole
                    // time row is hidden when no pickup time was set.
                    if (1-bean.getInfo().getIsZiQu()==0) {
                        ll_address.setVisibility(View.GONE);
                        tv_timename.setText(getResources().getString(R.string.Pickup_time)+":");
                        if ((0 == bean.getInfo().getZiQuTime()) || TextUtils.isEmpty(bean.getInfo().getZiQuTime()+"")) {
                            ll_delivery_time.setVisibility(View.GONE);
                        } else {
                            tv_delivery_time.setText(DateTimeUtils.getLongToDateTime(bean.getInfo().getZiQuTime()));
                        }
                        ll_delivery.setVisibility(View.GONE);
                        ll_subsidy_price.setVisibility(View.GONE);
                    }else{
                        // For a delivery order, the time row depends on its state. A completed
                        // order shows the courier's finish time, or the as-soon-as-possible text
                        // when that time is null or 0.
                        if(getResources().getString(R.string.Order_completed).equals(bean.getInfo().getOrderStatusName())){   //订单完成
                            if (bean.getInfo().getPostmanFinishTime() == null || TextUtils.isEmpty(bean.getInfo().getPostmanFinishTime()+"") || 0==bean.getInfo().getPostmanFinishTime())
                            {
                                tv_delivery_time.setText(getResources().getString(R.string.As_soon_as_possible));
                            } else {
                                tv_delivery_time.setText("" + DateTimeUtils.timeStamp2Date(bean.getInfo().getPostmanFinishTime()));
                            }
                        } else{
                            tv_timename.setText(getResources().getString(R.string.Delivery_Time)+":");
                            // Without an expected time, the delivery time is estimated as the
                            // creation time plus the courier time limit in minutes. Example: an
                            // order created at 1,000,000 ms with a 30-minute limit adds 30 × 1000
                            // × 60 = 1,800,000 ms, so 2,800,000 ms is formatted. The product is an
                            // int, so this holds only up to 35,791 minutes.
                            if(TextUtils.isEmpty(bean.getInfo().getZiQuTime()+"") || "0".equals(bean.getInfo().getZiQuTime()+"")) { //期望送达
                                //按下单时间加上配送超时时长推算送达时间
                                int overTimeMillis = bean.getInfo().getAgentPostmanOverTime() * 1000 * 60 ;
                                Long createTime=bean.getInfo().getCreateTime();
                                long futureTime= createTime + overTimeMillis ;
                                tv_delivery_time.setText(DateTimeUtils.timeStamp2Date(futureTime));
                            }
                            else{
                                // A formatting failure falls back to the as-soon-as-possible text
                                // instead of leaving the row blank.
                                try {
                                    tv_delivery_time.setText(DateTimeUtils.timeStamp2Date(bean.getInfo().getZiQuTime()));
                                }catch(Exception e){
                                    tv_delivery_time.setText(getResources().getString(R.string.As_soon_as_possible));
                                }
                            }
                        }

                        // Delivery orders show the unrounded delivery fee and show the delivery,
                        // subsidy and courier rows again, which an earlier pickup-order load may
                        // have hidden.
                        tv_delivery_price.setText(SharePreferenceMethodUtils.getCurrencyUnit()+ bean.getInfo().getDeliveryPrice());
                        ll_delivery.setVisibility(View.VISIBLE);
                        ll_subsidy_price.setVisibility(View.VISIBLE);
                        ll_post.setVisibility(View.VISIBLE);
                    }
                    // Runs after the pickup and delivery branches, so for group orders it
                    // overrides them. It hides the address, courier and time rows again and puts
                    // the write-off time into tv_delivery_time: the shop finish time, or a
                    // not-written-off label when that time is null or 0.
                    String isShowGroupModule= SharePreferenceMethodUtils.getIsShowGroupModule();
                    if(!TextUtils.isEmpty(isShowGroupModule) && "1".equals(isShowGroupModule)){
                        if(1-orderType==0){ //拼团/优惠券 0=商家订单 , 1=拼团订单
                            tv_timename.setText(getResources().getString(R.string.Write_off_time));
                            ll_address.setVisibility(View.GONE);
                            ll_post.setVisibility(View.GONE);
                            ll_delivery_time.setVisibility(View.GONE);
                            if(null!=bean.getInfo().getShopFinishTime() && bean.getInfo().getShopFinishTime()!=0){
                                tv_delivery_time.setText(DateTimeUtils.timeStamp2Date(bean.getInfo().getShopFinishTime()));
                            }else{
                                tv_delivery_time.setText(getResources().getString(R.string.Not_written_off));
                            }
                        }
                    }
                    // Collects each promotion line in order; the list goes onto the receipt.
                    List<String> gamesList = new ArrayList<String>();

                    // Game types 1 and 2 fill the threshold-discount and gift rows. Types 3 and 4
                    // both write the third row, so when both occur only the later text stays on
                    // screen, though both lines reach gamesList. Types 1 and 3 show the award
                    // amount, and types 2 and 4 show the gift goods name. Any row whose text is
                    // still empty afterwards is hidden.
                    if (bean.getInfo().getGameAward() != null) {
                        ll_huodong.setVisibility(View.VISIBLE);
                        for (int i = 0; i < bean.getInfo().getGameAward().size(); i++) {
                            if(bean.getInfo().getGameAward().get(i).getGameType()==1) {
                                tv_huodong_jian.setText(getResources().getString(R.string.Full)+ bean.getInfo().getGameAward().get(i).getRang() + getResources().getString(R.string.Less) + bean.getInfo().getGameAward().get(i).getAward());
                                gamesList.add(tv_huodong_jian.getText() + "");
                            }else if(bean.getInfo().getGameAward().get(i).getGameType()==2){
                                tv_huodong_zeng.setText(getResources().getString(R.string.Full)+ bean.getInfo().getGameAward().get(i).getRang() + getResources().getString(R.string.Gift) + bean.getInfo().getGameAward().get(i).getGoodsName());
                                gamesList.add(tv_huodong_zeng.getText() + "");
                            }else if(bean.getInfo().getGameAward().get(i).getGameType()==3){
                                tv_huodong_shou.setText(getResources().getString(R.string.Full) + bean.getInfo().getGameAward().get(i).getRang() + getResources().getString(R.string.Less) + bean.getInfo().getGameAward().get(i).getAward());
                                gamesList.add(tv_huodong_shou.getText() + "");
                            }
                            else if(bean.getInfo().getGameAward().get(i).getGameType()==4){
                                tv_huodong_shou.setText(getResources().getString(R.string.Full) + bean.getInfo().getGameAward().get(i).getRang() + getResources().getString(R.string.Gift) + bean.getInfo().getGameAward().get(i).getGoodsName());
                                gamesList.add(tv_huodong_shou.getText() + "");
                            }
                        }

                        if (TextUtils.isEmpty(tv_huodong_jian.getText()+""))
                            ll_huodong_jian.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(tv_huodong_zeng.getText()+""))
                            ll_huodong_zeng.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(tv_huodong_shou.getText()+""))
                            ll_huodong_shou.setVisibility(View.GONE);

                    } else {
                        ll_huodong.setVisibility(View.GONE);
                    }

                    // Courier name and phone are shown only for the listed status codes. Status 16
                    // shows the failure-reason line instead, with just the label when no reason is
                    // given. Any other status hides the courier row. Separately, an empty courier
                    // phone hides the row in every case.
                    if ((19 == bean.getInfo().getOrderStatus()) || (7 == bean.getInfo().getOrderStatus())
                            || (8 == bean.getInfo().getOrderStatus()) || (21 == bean.getInfo().getOrderStatus()) || (13 == bean.getInfo().getOrderStatus())
                             || (51 == bean.getInfo().getOrderStatus()) || (9 == bean.getInfo().getOrderStatus())
                            ) {
                        tv_post_name.setText( bean.getInfo().getPostmanName());
                        tv_post_phone.setText( bean.getInfo().getPostmanPhone());
                    } else if(16== bean.getInfo().getOrderStatus()){
                        tv_postFailReason.setVisibility(View.VISIBLE);
                        if(ValidateUtil.isNotNull(bean.getInfo().getPostFailReason())){
                            tv_postFailReason.setText(getResources().getString(R.string.Denial_Reason)+":"+ bean.getInfo().getPostFailReason());
                        }
                        else
                            tv_postFailReason.setText(getResources().getString(R.string.Denial_Reason)+":");
                    }else {
                        ll_post.setVisibility(View.GONE);
                    }

                    if (TextUtils.isEmpty( bean.getInfo().getPostmanPhone())) {
                        ll_post.setVisibility(View.GONE);
                    }
                    tv_order_time.setText(orderTime);

                    // A new adapter on each load keeps the goods list matched to the latest
                    // response.
                    orderDetailAdapter = new OrderDetailAdapter(OrderDetailActivityV2.this, bean.getInfo().getGoods());
                    mylistview.setAdapter(orderDetailAdapter);

                    // Posted 100 ms later, after this callback returns and the lists just set can
                    // lay out, so the page opens scrolled to its top.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0, 0);
                        }
                    }, 100);

                    // Builds one receipt line per non-null goods item: the name, then "[specs]"
                    // and "(attributes)" when present, e.g. "Tea[Large](Iced)", with price, count
                    // and id as strings. With no goods, the receipt list and the games list keep
                    // their previous values.
                    List<OrderDetailBean.InfoBean.GoodsBean> goodsList = bean.getInfo().getGoods();
                    if (goodsList != null && goodsList.size() > 0) {
                        List<PintInfoBean.PintDetailBean> detailList = new ArrayList<>();
                        for (int i = 0; i < goodsList.size(); i++) {
                            if (goodsList.get(i) != null) {
                                PintInfoBean.PintDetailBean detailBean = new PintInfoBean.PintDetailBean();
                                String name = goodsList.get(i).getName();
                                if(!TextUtils.isEmpty(goodsList.get(i).getSpecs())){
                                    name=name+"["+goodsList.get(i).getSpecs()+"]";
                                }
                                if(!TextUtils.isEmpty(goodsList.get(i).getGoodsAttrVals())){
                                    name=name+"("+goodsList.get(i).getGoodsAttrVals()+")";
                                }
                                detailBean.setName(name);
                                detailBean.isZheKou=goodsList.get(i).isZhekou+"";
                                detailBean.setPrice(goodsList.get(i).getGoodsPrice() + "");
                                detailBean.setNum(goodsList.get(i).getTotalCount() + "");
                                detailBean.setId(goodsList.get(i).getGoodsId()+"");
                                detailList.add(detailBean);
                            }
                        }
                        pintInfoBean.setList(detailList);
                        pintInfoBean.setGamesList(gamesList);
                    }
                    // Printing here, after pintInfoBean has been refilled, gives an auto-printed
                    // receipt the accepted order's fresh data. The flag is cleared first, so a
                    // later reload does not print again.
                    if( isPrintOrder){
                        isPrintOrder=false;
                        printOrderInfo();
                    }
                } else {
                    ToastUtil.showToast(mContext, bean.getError());
                }
                sysCommon.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                sysCommon.hideProgressDialog();
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * Reads the intent extras, picks up the Bluetooth helper and print mode, and shows both chat
     * buttons when the chat flag is "1". orderType is read again here with the same default of 0
     * that initView uses.
     */
    @Override
    public void initData() {

        sharePreferenceUtils = new SharePreferenceUtils(this);
        orderNo = getIntent().getStringExtra(EXTRA_CODE.S_ORDER_NO);
        orderType = getIntent().getIntExtra(EXTRA_CODE.I_ORDER_TYPE, 0);

        btPrintUtils = BTPrintUtils.getInstance();
        if(btPrintUtils.getmService()==null){
        }
        isStartBluePrient = SharePreferenceMethodUtils.getIsStartBluePrint();  //是否启用蓝牙打印

        if("1".equals(SharePreferenceMethodUtils.getHasHXChart())){
            tv_hx_chart_user.setVisibility(View.VISIBLE);
            tv_hx_chart_postman.setVisibility(View.VISIBLE);
        }

    }

    /*******
     * 打印订单
     */
    private void printOrderInfo() {

        // Sends pintInfoBean to a printer by one of two paths, chosen by isStartBluePrient. The
        // Bluetooth path first connects to the saved address when the stored connected flag is
        // false, then prints the configured number of copies. The Wi-Fi path asks the server to
        // print the order for this shop instead.
        if (isStartBluePrient) {  //启用蓝牙打印

            boolean isLJ=SharePreferenceMethodUtils.getIsBlueTooth();  //是否已经连接蓝牙
            if(!isLJ) {
                String bluetoothAddr= SharePreferenceMethodUtils.getPrintBluetoothAddress();
                btPrintUtils.connect(bluetoothAddr);
            }
            if (pintInfoBean == null) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            } else if (btPrintUtils != null) {
                // The copy count is stored as text. "3" prints three copies, and "0" or a negative
                // number prints none. A value that fails to parse, including null, lands in the
                // catch, which prints one copy.
                String num= SharePreferenceMethodUtils.getPrintNum();
                // The format setting defaults to the Universal label. That label selects Print_Ex;
                // any other stored format selects Print_ExV2.
                String format = SharePreferenceMethodUtils.getPrintFormat(getResources().getString(R.string.Universal));
                try {
                    Integer number=Integer.parseInt(num);
                    if(number>0) {
                        for(int i=0;i<number;i++){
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
        } else {//启用WIFI打印
            sysCommon.showProgressDialog(this);
            // Sends the order number held in pintInfoBean together with shopId from the last load.
            ApiManagementActions.wifiPeint(pintInfoBean.getOrderNo(), shopId, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    PrinterListBean bean = new Gson().fromJson(responseInfo.result, PrinterListBean.class);
                    // Any status other than 1 closes the dialog without a message.
                    if (1==bean.getStatus()) {
                        ToastUtil.showToast(mContext,getResources().getString(R.string.wifi_print_successful));
                    }
                    sysCommon.hideProgressDialog();
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    sysCommon.hideProgressDialog();
                    ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
                }
            });
        }
    }

    /**
     * Handles the clicks registered in initView: back, the address row (map choice), ll_sure, both
     * chat buttons and the print header. tv_refund_info has no case here because initOtherView
     * replaces its listener with an inline one.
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
            // Opens a one-to-one chat using the buyer's account id and display name, passed as the
            // CHAT_INFO extra; with no id, only a toast shows.
            case R.id.tv_hx_chart_user:
                if (TextUtils.isEmpty(hx_chart_user)) {
                    ToastUtil.showToast(this, getResources().getString(R.string.User_offline));
                } else {
                    final ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(TIMConversationType.C2C);
                    chatInfo.setId(hx_chart_user);
                    chatInfo.setChatName(hx_chart_userName);
                    Intent intent = new Intent(mContext, TXChatActicity.class);
                    intent.putExtra("CHAT_INFO", chatInfo);
                    startActivity(intent);
                }
                break;
            // Same as the buyer chat, for the courier's account.
            case R.id.tv_hx_chart_postman:
                if (TextUtils.isEmpty(hx_chart_postman)) {
                    ToastUtil.showToast(this, getResources().getString(R.string.Rider_offline));
                } else {
                    final ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(TIMConversationType.C2C);
                    chatInfo.setId(hx_chart_postman);
                    chatInfo.setChatName(hx_chart_postmanName);
                    Intent intent = new Intent(mContext, TXChatActicity.class);
                    intent.putExtra("CHAT_INFO", chatInfo);
                    startActivity(intent);
                }
                break;
            case R.id.tv_main_right:    //打印
                printOrderInfo();
                break;
            default:
                break;
        }
    }
    /***
     * 选择地图
     */
    private void choice_Map(View v, String where) {
        // Opens the map-choice popup anchored at the clicked view and reacts to the item picked.
        // The address row passes "user". where is captured by the callback, so it must stay
        // effectively final.
        try {
            MapChoiceWindow mapChoiceWindow = new MapChoiceWindow(this, v);
            mapChoiceWindow.setmItemsOnClick(new MapChoiceWindow.ItemsOnClick() {
                @Override
                public void itemsOnClick(int which) {
                    switch (which) {
                        case WITH_MAP:
                            setLocation(latEndD_user, lngEndD_user);
                            break;
                        case GAODE_MAP:
                            try {
                                    //同城配送 根据地址定位
                                    if (where.equals("shop")) {
                                        Intent intent = new Intent(
                                                "android.intent.action.VIEW",
                                                Uri.parse("amapuri://route/plan/?sourceApplication="
                                                        + getApplicationName(mContext)
                                                        + "&dlat=" + String.valueOf(latEndD_shop)
                                                        + "&dlon=" + String.valueOf(lngEndD_shop)
                                                        + "&dname=" + Uri.encode(poiName_user) + "&dev=0&t=3"));
                                        startActivity(intent);
                                    } else if (where.equals("user")) {
                                        // The route-plan link carries the app label as its source,
                                        // the buyer's lat and lon, and the URL-encoded address as
                                        // the destination name. When no installed app handles the
                                        // amapuri scheme, startActivity throws and the catch shows
                                        // an install hint.
                                        Intent intent = new Intent(
                                                "android.intent.action.VIEW",
                                                Uri.parse("amapuri://route/plan/?sourceApplication="
                                                        + getApplicationName(mContext)
                                                        + "&dlat=" + String.valueOf(latEndD_user)
                                                        + "&dlon=" + String.valueOf(lngEndD_user)
                                                        + "&dname=" + Uri.encode(poiName_user) + "&dev=0&t=3"));
                                        startActivity(intent);
                                    }
                            } catch (Exception e) {
                                //需要安装可选三方应用
                                ToastUtil.showToast(mContext, getResources().getString(R.string.Please_install_Gaode_map_first));
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setLocation(double latEndD_user, double lngEndD_user) {
    }

    private void shipped(String order) {
    }

    /**
     * 获取应用名称
     */
    private String getApplicationName(Context context) {
        // Returns the label that the package manager shows for this app; choice_Map uses it as the
        // source name in the route link.
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getApplicationContext()
                    .getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        String applicationName = (String) packageManager
                .getApplicationLabel(applicationInfo);
        return applicationName;
    }

    /**
     * Releases the GP print helper's connection service through unbindConnService. The null check
     * covers an activity destroyed before onCreate built the helper.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 解绑打印服务
        if (gpPrintUtils != null)
            gpPrintUtils.unbindConnService();
    }

    /**
     * Called at the end of initView. It shows the print header and sets the listeners that need
     * inline logic. The refuse button opens a reason popup and passes the entered reason to
     * refuseRefund. The agree button calls the refund-agree API directly, without a confirmation
     * step.
     */
    private void initOtherView() {
        tv_main_right.setVisibility(View.VISIBLE);
        ll_address.setOnClickListener(this);
        tv_refund_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomRefusePop customRefusePop = new CustomRefusePop(OrderDetailActivityV2.this);
                customRefusePop.show(getResources().getString(R.string.Whether_refund), getResources().getString(R.string.reason_rejection));
                if (customRefusePop != null) {
                    customRefusePop.setOnPopConfirmListener(new CustomRefusePop.OnConfirmClickListener() {
                        @Override
                        public void onClick(String reason) {
                            refuseRefund(reason);
                        }
                    });
                }
            }
        });

        tv_refund_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On status 1 this toasts, posts FINISH_ORDER and reloads; any other status shows
                // the server error. A parse exception is printed and swallowed, and the screen
                // stays as it was.
                ApiNewOrderActions.refundAgree(orderNo, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                            if (1 == bean.getStatus()) {
                                ToastUtil.showToast(mContext, getResources().getString(R.string.Refunded));
                                // Posts the same FINISH_ORDER event as the other order actions,
                                // before reloading this order.
                                EventBus.getDefault().post(new CommonEvent(CommonEventKey.FINISH_ORDER));
                                getOrderDetail();
                            } else {
                                ToastUtil.showToast(mContext, bean.getError());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
                    }
                });
            }
        });

        // tv_do's action depends on state from the last load. Any partial-refund state opens
        // PartialRefundActivity with the order number, its total money, the whole receipt bean,
        // the shop id and the status. Otherwise status 2 accepts the order, 5 completes it and 8
        // ships it; other statuses do nothing.
        tv_do.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   if(isPartCancelApply>0){
                       Intent intent=new Intent(mContext,PartialRefundActivity.class);
                       intent.putExtra("orderNo",orderNo);
                       intent.putExtra("totalMoney",pintInfoBean.getTotalMoney()+"");
                       intent.putExtra("pintInfoBean",pintInfoBean);
                       intent.putExtra("shopId",shopId);
                       intent.putExtra("orderStatus",pintInfoBean.getOrderStatus()+"");
                       startActivity(intent);
                   }else {
                       if (status == 2) {
                           applyOrder();
                       } else if (status == 5) {
                           finishOrder(orderNo);
                       } else if (status == 8) {
                           shipped();
                       }
                   }
            }
        });

        // Opens the partial-refund screen with the same extras as tv_do's partial-refund branch.
        // pintInfoBean travels as an intent extra, so its type must stay Serializable or
        // Parcelable.
        tv_refund_info.setOnClickListener(new View.OnClickListener() {    //部分退款
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,PartialRefundActivity.class);
                intent.putExtra("orderNo",orderNo);
                intent.putExtra("totalMoney",pintInfoBean.getTotalMoney()+"");
                intent.putExtra("pintInfoBean",pintInfoBean);
                intent.putExtra("shopId",shopId);
                intent.putExtra("orderStatus",pintInfoBean.getOrderStatus()+"");
                startActivity(intent);
            }
        });
    }

    /**
     * Completes the given order; tv_do passes orderNo for status 5. A progress dialog is shown,
     * and both callbacks hide it. On success it toasts, posts FINISH_ORDER and reloads this order;
     * otherwise it shows the server error.
     */
    private void finishOrder(String orderNo) {
        sysCommon.showProgressDialog(mContext);
        ApiNewOrderActions.finishOrder(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print(responseInfo.result.toString());
                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    ToastUtil.showToast(mContext, getResources().getString(R.string.Confirm_successful));
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.FINISH_ORDER));
                    getOrderDetail();
                } else {
                    ToastUtil.showToast(mContext, bean.getError());
                }
                sysCommon.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                sysCommon.hideProgressDialog();
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * Sends the rejection reason typed into the popup, with no progress dialog. On status 1 it
     * toasts, posts FINISH_ORDER and reloads. A parse exception is printed and swallowed.
     */
    private void refuseRefund(String reason) {
        ApiNewOrderActions.refundRefuse(orderNo, reason, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                    if (1 == bean.getStatus()) {
                        ToastUtil.showToast(mContext, getResources().getString(R.string.Refund_rejected));
                        EventBus.getDefault().post(new CommonEvent(CommonEventKey.FINISH_ORDER));
                        getOrderDetail();
                    } else {
                        ToastUtil.showToast(mContext, bean.getError());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * Reports whether new orders should print automatically. Any exception, or a missing context
     * while the preference helper is not yet built, yields false, so the outcome of accepting an
     * order never depends on reading this setting.
     */
    private boolean isAutoPrint() {
        try {
            if (sharePreferenceUtils == null) {
                if (mContext != null) {
                    sharePreferenceUtils = new SharePreferenceUtils(mContext);
                } else {
                    return false;
                }
            }
            return SharePreferenceMethodUtils.getNewOrderAutoPrint();
        } catch (Exception ee) {
            return false;
        }
    }

    //接单
    private void applyOrder() {
        // Accepts the order (status 2). On status 1 it toasts, posts FINISH_ORDER, sets
        // isPrintOrder when auto-print is on, and reloads. The print itself happens in the
        // reload's success callback, so a reload that fails leaves the flag set for the next
        // successful load.
        ApiNewOrderActions.getOrderShopSure(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    SureOrderDetailBean bean = new Gson().fromJson(responseInfo.result, SureOrderDetailBean.class);
                    if (bean != null && 1 == bean.getStatus()) {
                        ToastUtil.showToast(mContext, getResources().getString(R.string.Order_successful));
                        EventBus.getDefault().post(new CommonEvent(CommonEventKey.FINISH_ORDER));
                        /**打印订单 */
                        if (isAutoPrint()) {
                            isPrintOrder = true;
                        }
                        getOrderDetail();
                    } else {
                        ToastUtil.showToast(mContext, bean.getError());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }
        });
    }
    //发货
    private void shipped() {
        // Marks the order shipped (status 8). On success it toasts, posts FINISH_ORDER and reloads
        // this order; otherwise it shows the server error.
        ApiNewOrderActions.shipped(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print(responseInfo.result.toString());
                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    ToastUtil.showToast(mContext, getResources().getString(R.string.Shipped_successfully));
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.FINISH_ORDER));
                    getOrderDetail();

                } else {
                    ToastUtil.showToast(mContext, bean.getError());
                }
                sysCommon.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                sysCommon.hideProgressDialog();
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * 判断按钮的显隐
     */

    private void setView(OrderDetailBean.InfoBean infoBean) {
        // Decides which bottom buttons show, from the loaded status, the refund flag and
        // isPartCancelApply. The ll_sure bar is hidden when the status is none of 2, 5 or 8, there
        // is no refund request and there is no partial refund. A pending refund request (flag 1)
        // hides tv_do and shows refuse and agree, except for status 83, 6, 4 or 82. Otherwise the
        // bar shows, the refund buttons hide, and the refund-info link shows for any partial
        // refund. tv_do then follows the status: confirm order for 2, confirm delivery for 8, and
        // confirmed pickup for 5 only on pickup orders with the verification flag "1"; it is
        // hidden in every other case.
        if(8 != infoBean.getOrderStatus() && 1 != infoBean.getIsRefundApply() && 2!=infoBean.getOrderStatus() && 5!=infoBean.getOrderStatus() && isPartCancelApply<=0){
                 ll_sure.setVisibility(View.GONE);
        }else if(1 == infoBean.getIsRefundApply()){ //退款处理

                 if(83==infoBean.getOrderStatus() || 6 == infoBean.getOrderStatus() || 4 == infoBean.getOrderStatus() || 82==infoBean.getOrderStatus() ){
                     tv_refund_refuse.setVisibility(View.GONE);
                     tv_refund_agree.setVisibility(View.GONE);
                 }else{
                     tv_refund_refuse.setVisibility(View.VISIBLE);
                     tv_refund_agree.setVisibility(View.VISIBLE);
                 }
                 tv_do.setVisibility(View.GONE);
        }else{ //普通点击状态变更
                 tv_refund_refuse.setVisibility(View.GONE);
                 tv_refund_agree.setVisibility(View.GONE);
                 ll_sure.setVisibility(View.VISIBLE);

                 if(isPartCancelApply>0)
                     tv_refund_info.setVisibility(View.VISIBLE);

                 switch(infoBean.getOrderStatus())
                 {
                     case 2:
                         tv_do.setVisibility(View.VISIBLE);
                         tv_do.setText(getResources().getString(R.string.Confirm_order));
                         break;
                     case 5:
                         if(1==isZiQu){
                             String hasZiQuVerification= SharePreferenceMethodUtils.getHasZiQuVerification();  //是否启用自取核销功能
                             if(!TextUtils.isEmpty(hasZiQuVerification) && hasZiQuVerification.equals("1")) {
                                 tv_do.setVisibility(View.VISIBLE);
                                 tv_do.setText(getResources().getString(R.string.Confirmed_pickup));
                             } else
                                 tv_do.setVisibility(View.GONE);
                         }else
                             tv_do.setVisibility(View.GONE);
                         break;
                     case 8:
                         tv_do.setVisibility(View.VISIBLE);
                         tv_do.setText(getResources().getString(R.string.Confirm_delivery));   // 确认发货
                         break;
                     default:
                         tv_do.setVisibility(View.GONE);
                         break;
                 }
        }
    }
    private void setView2(int orderStatus,int isRefundApply) {
        if(8 == orderStatus || 1 == isRefundApply || 2 ==orderStatus || 5 ==orderStatus  || isPartCancelApply>0){
            ll_sure.setVisibility(View.VISIBLE);

            if(isPartCancelApply>0)
                tv_refund_info.setVisibility(View.VISIBLE);

            switch(orderStatus){
                case 2:
                    tv_do.setVisibility(View.VISIBLE);
                    tv_do.setText(getResources().getString(R.string.Confirm_order));
                    break;
                case 5:
                    if(1==isZiQu) {
                        String hasZiQuVerification = SharePreferenceMethodUtils.getHasZiQuVerification();  //是否启用自取核销功能
                        if (hasZiQuVerification.equals("1")) {
                            tv_do.setVisibility(View.VISIBLE);
                            tv_do.setText(getResources().getString(R.string.Confirmed_pickup));
                        }
                    }else
                        tv_do.setVisibility(View.GONE);
                    break;
                case 8:
                    tv_do.setVisibility(View.VISIBLE);
                    tv_do.setText(getResources().getString(R.string.Confirm_delivery));
                    break;
                default:
                    tv_do.setVisibility(View.GONE);
                    break;
            }

            if(1 == isRefundApply){ //退款处理
                tv_refund_refuse.setVisibility(View.VISIBLE);
                tv_refund_agree.setVisibility(View.VISIBLE);
            }else{
                tv_refund_refuse.setVisibility(View.GONE);
                tv_refund_agree.setVisibility(View.GONE);
            }
        }else{
            ll_sure.setVisibility(View.GONE);
        }
    }
}
