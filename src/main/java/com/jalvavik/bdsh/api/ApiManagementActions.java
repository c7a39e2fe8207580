package com.jalvavik.bdsh.api;

import android.content.Context;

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
     * 报名商户商圈列表(按签约状态分页)
     */
    public static void getSigninList(Context context, String signState, String page, RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("signState", signState);
        params.addBodyParameter("page", page);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.SIGNINBUSSNESSCIRCLE_LIST, params, callback);
    }

    /**
     * 团购商家待核销订单列表
     */
    public static void getGroupOrderList(String shopId, RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("shopId", shopId);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.SHOP_GROUP_ORDER_NEW_LIST, params, callback);
    }

    /**
     * 团购商户订单核销历史
     */
    public static void getGroupOrderHistory(String shopId, RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("shopId", shopId);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.ORDER_GROUP_VERIFY_HISTORY, params, callback);
    }
}
