package com.jalvavik.bdsh.api;

import com.jalvavik.bdsh.appConfig.MyApplication;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 店铺运营相关接口，结果只通过 callback 返回
 */
public class ApiManagementActions {

    /**
     * 商户账号密码登录
     */
    public static void login(String username, String password, RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("username", username);
        params.addBodyParameter("password", password);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.SHOPER_LOGIN_BYPASSWORD, params, callback);
    }

    /**
     * 商家信息
     */
    public static void getShopInfo(String shopId, RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("shopId", shopId);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.SHOP_INFO, params, callback);
    }

    /**
     * 商家已下单(新订单)列表
     */
    public static void getNewOrderList(String shopId, RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("shopId", shopId);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.SHOP_ORDER_NEW_LIST, params, callback);
    }

    /**
     * 商家处理中(备货)订单列表
     */
    public static void getShopIngList(String shopId, RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("shopId", shopId);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.SHOP_ING_LIST, params, callback);
    }

    /**
     * 备货完成
     */
    public static void orderShopReady(String orderNo, RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("orderNo", orderNo);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.ORDER_SHOP_READY, params, callback);
    }

    /**
     * 商家已完成订单列表，startDate/endDate 为 yyyy-MM-dd，空为不限
     */
    public static void getShopOrderFinishList(String shopId, String startDate, String endDate, RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("shopId", shopId);
        params.addBodyParameter("startDate", startDate);
        params.addBodyParameter("endDate", endDate);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.SHOP_ORDER_FINISH_LIST, params, callback);
    }

    /**
     * 商家退款订单列表
     */
    public static void getOrderRefundList(String shopId, RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("shopId", shopId);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.ORDER_REFUND_LIST, params, callback);
    }

    /**
     * 发货(发送配送)
     */
    public static void orderShopPush(String orderNo, RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("orderNo", orderNo);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.ORDER_SHOP_PUSH, params, callback);
    }

    /**
     * 商家确认订单送达
     */
    public static void orderShopFinish(String orderNo, RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("orderNo", orderNo);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.ORDER_SHOP_FINISH, params, callback);
    }
}
