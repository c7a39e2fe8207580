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
     * 商品分类列表(一级分类及其二级分类)
     * @param orderType 0 商家 1拼团
     */
    public static void getGoodsCategoryList(String shopId, int orderType, RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("shopId", shopId);
        params.addBodyParameter("orderType", orderType + "");
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.GOODS_CATEGORY_LIST, params, callback);
    }

    /**
     * 添加商品分类
     * @param pId 上级分类id，一级分类时为空
     * @param nameLang 多语言名称 json
     */
    public static void getGoodsCategoryAdd(String shopId, String pId, String name, String descs, String orderNo,
                                           String nameLang, String descsLang, int orderType, RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("shopId", shopId);
        params.addBodyParameter("pId", pId);
        params.addBodyParameter("name", name);
        params.addBodyParameter("descs", descs);
        params.addBodyParameter("orderNo", orderNo);
        params.addBodyParameter("nameLang", nameLang);
        params.addBodyParameter("descsLang", descsLang);
        params.addBodyParameter("orderType", orderType + "");
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.GOODS_CATEGORY_ADD, params, callback);
    }

    /**
     * 分类下的商品列表(含其二级分类的商品)
     */
    public static void getGoodsList(String shopId, String categoryId, int orderType, RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("shopId", shopId);
        params.addBodyParameter("categoryId", categoryId);
        params.addBodyParameter("orderType", orderType + "");
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.GOODS_LIST, params, callback);
    }

    /**
     * 商品上下架
     * @param isSelling 1 上架 0 下架
     */
    public static void goodsSelling(String goodsId, String isSelling, RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("goodsId", goodsId);
        params.addBodyParameter("isSelling", isSelling);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.GOODS_ALL_SELLING, params, callback);
    }

    /**
     * 删除商品
     */
    public static void getGoodsDelete(String goodsId, RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("goodsId", goodsId);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.GOODS_DELETE, params, callback);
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
