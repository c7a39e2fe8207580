/*
 * Static wrappers for actions on a single order. Most take only an order number and share the
 * private send helper, which builds token-bearing params, adds orderNo and posts to the given URL
 * through the shared HttpUtils. Refund refusal and group-buy verification need other fields, so
 * they build their params inline. Replies arrive only through the callback.
 */
package com.jalvavik.bdsh.api;

import com.jalvavik.bdsh.appConfig.MyApplication;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 订单处理相关接口，结果只通过 callback 返回
 */
public class ApiNewOrderActions {

    /**
     * 订单详情
     */
    public static void getOrderInfo(String orderNo, RequestCallBack<String> callback) {
        // Every single-field call goes through send, so a change there applies to all of them.
        send(ApiMainCommonConstants.ORDER_INFO, orderNo, callback);
    }

    /**
     * 商家确认(接)订单
     */
    public static void getOrderShopSure(String orderNo, RequestCallBack<String> callback) {
        send(ApiMainCommonConstants.ORDER_SHOP_SURE, orderNo, callback);
    }

    /**
     * 自取订单商家确认顾客已取货
     */
    public static void finishOrder(String orderNo, RequestCallBack<String> callback) {
        send(ApiMainCommonConstants.ZIQU_SHOP_FINISH, orderNo, callback);
    }

    /**
     * 商家确认发货(推送给配送)
     */
    public static void shipped(String orderNo, RequestCallBack<String> callback) {
        // Same endpoint and fields as ApiManagementActions.orderShopPush.
        send(ApiMainCommonConstants.ORDER_SHOP_PUSH, orderNo, callback);
    }

    /**
     * 同意用户的退款(取消订单)申请
     */
    public static void refundAgree(String orderNo, RequestCallBack<String> callback) {
        send(ApiMainCommonConstants.ORDER_CANCEL_PASS, orderNo, callback);
    }

    /**
     * 拒绝用户的退款(取消订单)申请
     */
    public static void refundRefuse(String orderNo, String reason, RequestCallBack<String> callback) {
        // Built inline because it needs reBackReason besides orderNo, which send cannot add.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("orderNo", orderNo);
        params.addBodyParameter("reBackReason", reason);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.ORDER_CANCEL_REFUSE, params, callback);
    }

    private static void send(String url, String orderNo, RequestCallBack<String> callback) {
        // Each call gets new params, so fields never carry over between requests; only orderNo is
        // added to the token.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("orderNo", orderNo);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    /**
     * 团购商家核销(扫码或输入券码)
     */
    public static void getGroupOrderSure(String code, RequestCallBack<String> callback) {
        // Takes a verification code instead of an order number, so send does not apply. No shopId
        // is sent.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("code", code);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.ORDER_GROUP_VERIFY, params, callback);
    }
}
