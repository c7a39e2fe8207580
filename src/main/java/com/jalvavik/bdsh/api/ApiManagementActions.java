/*
 * Static wrappers for the shop-operation endpoints, all built the same way. Each method takes a
 * fresh RequestParams from BaseRequestParams, which already holds the stored token, and adds its
 * own form fields. It then sends a POST through the one HttpUtils kept by MyApplication. The call
 * returns at once, and the reply or failure reaches the caller only through the given
 * RequestCallBack as a raw string. Nothing is parsed or checked here, and int arguments such as
 * orderType are sent as their decimal text.
 */
package com.jalvavik.bdsh.api;

import android.content.Context;

import com.jalvavik.bdsh.appConfig.MyApplication;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

/**
 * 店铺运营相关接口，结果只通过 callback 返回
 */
public class ApiManagementActions {

    /**
     * 商户账号密码登录
     */
    public static void login(String username, String password, RequestCallBack<String> callback) {
        // The token field from BaseRequestParams is sent with the login too, carrying whatever
        // token is stored at that moment.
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
        // Sends only shopId next to the token; the shape of the reply is decided by the server.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("shopId", shopId);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.SHOP_INFO, params, callback);
    }

    /**
     * 商家已下单(新订单)列表
     */
    public static void getNewOrderList(String shopId, RequestCallBack<String> callback) {
        // Takes no page or date argument, so one call asks for the whole new-order list of the
        // shop.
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
        // orderType is joined with an empty string to become text, so orderType 1 is posted as
        // "1".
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
        // All eight fields are posted exactly as given. nameLang and descsLang must already be
        // JSON text, since nothing here builds or checks them, and orderType is turned into text
        // as in getGoodsCategoryList.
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
        // categoryId is taken as a String. A long id such as ChooseReleaseBean.DataBean.getId must
        // be converted to text before the call.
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
        // isSelling is already a String here, unlike orderType elsewhere, so the caller passes the
        // code text directly.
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
        // Only the goods id is sent; no shopId goes with it.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("goodsId", goodsId);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.GOODS_DELETE, params, callback);
    }

    /**
     * 店铺轮播图列表
     */
    public static void getBannerList(String shopId, RequestCallBack<String> callback) {
        // Same pattern as getShopInfo: the token plus shopId, posted to the banner list endpoint.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("shopId", shopId);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.SHOP_BANNER_LIST, params, callback);
    }

    /**
     * 店铺轮播图添加，file 为图片路径，以文件上传
     */
    public static void addShopBanner(String type, String shopId, String orderNo, String categoryId, String file, RequestCallBack<String> callback) {
        // Adding a File part makes xUtils send this request as multipart form data. The part is
        // always labelled image/jpeg whatever the real format is, and the file is read when the
        // body is written, so the path must still point to it then.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("type", type);
        params.addBodyParameter("shopId", shopId);
        params.addBodyParameter("orderNo", orderNo);
        params.addBodyParameter("categoryId", categoryId);
        params.addBodyParameter("image", new File(file), "image/jpeg");
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.SHOP_BANNER_ADD, params, callback);
    }

    /**
     * 店铺轮播图替换，file 为新图片路径
     */
    public static void modifyShopBanner(String type, String shopId, String orderNo, String bannerId, String file, RequestCallBack<String> callback) {
        // Same multipart upload as addShopBanner, but the banner is chosen by bannerId instead of
        // categoryId.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("type", type);
        params.addBodyParameter("shopId", shopId);
        params.addBodyParameter("orderNo", orderNo);
        params.addBodyParameter("bannerId", bannerId);
        params.addBodyParameter("image", new File(file), "image/jpeg");
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.SHOP_BANNER_MODIFY, params, callback);
    }

    /**
     * 店铺轮播图删除
     */
    public static void deleteBanner(String bannerId, RequestCallBack<String> callback) {
        // Only bannerId is sent. The request names neither the shop nor the image.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("bannerId", bannerId);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.SHOP_BANNER_DELETE, params, callback);
    }

    /**
     * 商家信息修改：营业时间段，多个以逗号分隔（如 08:00-12:00,14:00-22:00）
     */
    public static void modifyShopWorkTime(String shopId, String workTime, RequestCallBack<String> callback) {
        // Posts to the general SHOP_MODIFY endpoint with just shopId and workTime, so no other
        // shop field is sent in this request.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("shopId", shopId);
        params.addBodyParameter("workTime", workTime);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.SHOP_MODIFY, params, callback);
    }

    /**
     * 店铺图片分组删除
     */
    public static void deleteImageType(String typeId, RequestCallBack<String> callback) {
        // Takes the group id alone and posts it as typeId.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("typeId", typeId);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.IMAGE_TYPE_DELETE, params, callback);
    }

    /**
     * 钱包提现：金额、提现渠道(bankCard/alipay/wx)、登录密码(不需要验证时为空)
     */
    public static void withdrawals(String money, String channel, String password, RequestCallBack<String> callback) {
        // money, channel and password go as plain form fields in the POST body next to the token.
        // An empty password is still added as a field.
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
        // type, name and number are posted as given, with no check of account format on this side.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("type", type);
        params.addBodyParameter("name", name);
        params.addBodyParameter("number", number);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.SHOP_WALLET_BIND, params, callback);
    }

    /**
     * 云(WiFi)打印订单小票
     */
    public static void wifiPeint(String orderNo, String shopId, RequestCallBack<String> callback) {
        // Sends both orderNo and shopId to the print endpoint; the reply only tells the caller how
        // the server answered.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("orderNo", orderNo);
        params.addBodyParameter("shopId", shopId);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.SYSTEM_PRINT_MESSAGE, params, callback);
    }

    /**
     * 订单的部分退款申请列表
     */
    public static void getCancelOrderInfoList(String orderNo, RequestCallBack<String> callback) {
        // One order number returns its list of partial-refund requests, which
        // RefundGoodsAdapter-style rows can show.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("orderNo", orderNo);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.CANCEL_ORDER_INFO_List, params, callback);
    }

    /**
     * 同意部分退款，backTotalMoney 为退款金额
     */
    public static void partCancelPass(String orderNo, String backOrderNo, String backTotalMoney, RequestCallBack<String> callback) {
        // backTotalMoney is text, so the amount format, for example "12.50", is whatever the
        // caller built. The server receives that string unchanged.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("orderNo", orderNo);
        params.addBodyParameter("backOrderNo", backOrderNo);
        params.addBodyParameter("backTotalMoney", backTotalMoney);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.PART_CANCEL_PASS, params, callback);
    }

    /**
     * 拒绝部分退款
     */
    public static void partCancelRefus(String orderNo, String backOrderNo, String reason, RequestCallBack<String> callback) {
        // The reason goes under the field name reBackReason, the same name used by
        // ApiNewOrderActions.refundRefuse and read back by OrderDetailBean.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("orderNo", orderNo);
        params.addBodyParameter("backOrderNo", backOrderNo);
        params.addBodyParameter("reBackReason", reason);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.PART_CANCEL_REFUSE, params, callback);
    }

    /**
     * 商家处理中(备货)订单列表
     */
    public static void getShopIngList(String shopId, RequestCallBack<String> callback) {
        // Shop-scoped list call: the token plus shopId, with no paging.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("shopId", shopId);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.SHOP_ING_LIST, params, callback);
    }

    /**
     * 备货完成
     */
    public static void orderShopReady(String orderNo, RequestCallBack<String> callback) {
        // Takes only the order number, like the other single-order state changes in this class.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("orderNo", orderNo);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.ORDER_SHOP_READY, params, callback);
    }

    /**
     * 商家已完成订单列表，startDate/endDate 为 yyyy-MM-dd，空为不限
     */
    public static void getShopOrderFinishList(String shopId, String startDate, String endDate, RequestCallBack<String> callback) {
        // Both dates are always added, so empty dates are still posted as empty fields.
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
        // Shop-scoped list call: the token plus shopId, with no filter.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("shopId", shopId);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.ORDER_REFUND_LIST, params, callback);
    }

    /**
     * 发货(发送配送)
     */
    public static void orderShopPush(String orderNo, RequestCallBack<String> callback) {
        // Posts to the same ORDER_SHOP_PUSH endpoint with the same fields as
        // ApiNewOrderActions.shipped.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("orderNo", orderNo);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.ORDER_SHOP_PUSH, params, callback);
    }

    /**
     * 商家确认订单送达
     */
    public static void orderShopFinish(String orderNo, RequestCallBack<String> callback) {
        // Takes only the order number; the result comes back through the callback alone.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("orderNo", orderNo);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.ORDER_SHOP_FINISH, params, callback);
    }

    /**
     * 报名商户商圈列表(按签约状态分页)
     */
    public static void getSigninList(Context context, String signState, String page, RequestCallBack<String> callback) {
        // Sends no shopId, only signState and page next to the token. page is a string, so the
        // first page is passed as "1".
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
        // Shop-scoped list call: the token plus shopId.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("shopId", shopId);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.SHOP_GROUP_ORDER_NEW_LIST, params, callback);
    }

    /**
     * 团购商户订单核销历史
     */
    public static void getGroupOrderHistory(String shopId, RequestCallBack<String> callback) {
        // Same fields as getGroupOrderList but a different endpoint, so the two lists are asked
        // for separately.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("shopId", shopId);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.ORDER_GROUP_VERIFY_HISTORY, params, callback);
    }
}
