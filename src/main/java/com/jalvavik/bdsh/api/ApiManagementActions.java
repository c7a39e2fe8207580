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
     * 钱包提现：金额、提现渠道(bankCard/alipay/wx)、登录密码(不需要验证时为空)
     */
    public static void withdrawals(String money, String channel, String password, RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("money", money);
        params.addBodyParameter("channel", channel);
        params.addBodyParameter("password", password);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.SHOP_WALLET_POP, params, callback);
    }

    /**
     * 钱包绑定提现账户：类型(bankCard/alipay/wx)、姓名、账号
     */
    public static void walletBind(String type, String name, String number, RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("type", type);
        params.addBodyParameter("name", name);
        params.addBodyParameter("number", number);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.SHOP_WALLET_BIND, params, callback);
    }
}
