/*
 * Wraps each shop-app server call in a static method that builds POST body parameters and sends
 * them through the application's shared HttpUtils. Most methods start from a fresh RequestParams
 * taken from BaseRequestParams, add their own fields as strings or files, and post to a route from
 * ApiMainCommonConstants. getDepositPop instead sends the RequestParams the caller passes in. No
 * method returns a result: the xUtils client passes the response text to the caller's
 * RequestCallBack once the request finishes. The class has no fields, so no state carries over
 * between calls and they can be made in any order.
 */
package com.jalvavik.bdsh.api;

import com.blankj.utilcode.util.AppUtils;
import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.appConfig.MyApplication;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

public class ApiMineActions {
    /**
     * - 查询环信用户列表
     * @param access_token
     * @param hxUsernames
     * @param callback
     */
    public static void getHxUser(String access_token, String hxUsernames, RequestCallBack<String> callback){
        // The token goes in the body under "token". The usernames string goes under the singular
        // key "username" exactly as passed, so several names must already be joined into one
        // string by the caller.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("token", access_token);
        params.addBodyParameter("username", hxUsernames);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.FIND_HXUSER_LIST, params, callback);
    }

    /**
     * - 获取通知列表
     * @param timestamped
     * @param callback
     */
    public static void getNoticeList(long timestamped, RequestCallBack<String> callback){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // Appending an empty string turns the long into its decimal text, so 42 is sent as "42";
        // every body value here is a string.
        params.addBodyParameter("timestamped", timestamped + "");
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.NOTICE_LIST, params, callback);
    }

    /**
     * 个人中心获取
     * @param callback
     */
    public static void getUserInfoGet(RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // Adds no field of its own; only the base parameters are posted.
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.USER_INFO_GET, params, callback);
    }
    public static void ModifyUserInfo(String name, String address, String county, String city,
                                      String sex, String telPhone, String phone,
                                      String signature, String province,RequestCallBack<String> callBack){
        // Text-only profile update. It uses the same route as the overload below but never sends
        // an image. The phone argument is posted under "phone2", while telPhone keeps its own key,
        // so swapping the two arguments swaps the numbers on the server.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("name", name);
        requestParams.addBodyParameter("address", address);
        requestParams.addBodyParameter("county", county);
        requestParams.addBodyParameter("sex", sex);
        requestParams.addBodyParameter("city", city);
        requestParams.addBodyParameter("telPhone", telPhone);
        requestParams.addBodyParameter("phone2", phone);
        requestParams.addBodyParameter("signature", signature);
        requestParams.addBodyParameter("province", province);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.USER_INFO_MODIFY, requestParams,callBack);
    }
    public static void ModifyUserInfo(String name, String image, String signature, String telPhone,
                                      String phone2, String sex, String province, String city, String county, String address, RequestCallBack<String> callBack) {
        // Java picks between the two overloads by argument count: ten Strings select this one and
        // nine select the one above. The argument order also differs between them, and a mixed-up
        // call still compiles because all arguments are Strings.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("name", name);
        // A null path leaves out the image part. Any other path is wrapped in a File and posted as
        // a multipart part labelled image/jpeg, whatever the file's real format.
        if(image != null){
            requestParams.addBodyParameter("image", new File(image), "image/jpeg");
        }
        requestParams.addBodyParameter("signature", signature);
        requestParams.addBodyParameter("telPhone", telPhone);
        requestParams.addBodyParameter("phone2", phone2);
        requestParams.addBodyParameter("sex", sex);
        requestParams.addBodyParameter("province", province);
        requestParams.addBodyParameter("city", city);
        requestParams.addBodyParameter("county", county);
        requestParams.addBodyParameter("address", address);
        // An exception thrown by send itself is only printed, so in that case the caller gets no
        // signal from this method. Failures the client reports later still arrive through the
        // callback.
        try {
            httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.USER_INFO_MODIFY, requestParams,callBack);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * 检查更新
     */
    public static void getNewVersion(RequestCallBack<String> callback){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // typeId is read from the check_typeId string resource, so editing that resource changes
        // the value the server receives without any code change.
        params.addBodyParameter("typeId", MyApplication.getInstance().getResources().getString(R.string.check_typeId));
        // The installed package name chooses the route. When it equals the name compared here, the
        // same parameters go to a fixed update address written inline instead of the
        // ApiMainCommonConstants route.
        if(AppUtils.getAppPackageName().equals("com.eltalin.supershop"))
        {
            String path = "http://update.example/o2o/action/version/get";
            httpUtils.send(HttpRequest.HttpMethod.POST, path, params, callback);
        }else {
            httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.getNewVersion, params, callback);
        }
    }

    public static void getShopQRCode(String shopId, RequestCallBack<String> callBack){
        // The page path is a fixed literal. The shop id is sent raw under the key "params", not
        // "shopId".
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("path", "pages/shopGoodsList/shopGoodsList");
        params.addBodyParameter("params", shopId);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.GET_SHOP_QR_CODE, params, callBack);
    }
    //意见反馈
    public static void FeedBack(String name, String phone, String content, RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        // Name, phone and content are posted unchanged; this method does not check for empty text.
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("name",name);
        params.addBodyParameter("phone",phone);
        params.addBodyParameter("content", content);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.Feedback, params, callback);
    }

    /**
     * 商家图片上传
     */
    public static void ShopImageUpload(String file, RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // With a null path the request is still sent, carrying only the base parameters and no
        // image.
        if(file != null){
            params.addBodyParameter("image", new File(file), "image/jpeg");
        }
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.ACTION_SHOP_IMAGE_UPLOAD, params, callback);
    }

    /**
     * 小票打印信息获取
     * @param callback
     */
    public static void getPrintSetting(String shopId, RequestCallBack<String> callback){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // shopId is posted as given. The reply arrives in the callback and is not stored here.
        params.addBodyParameter("shopId", shopId);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.GET_SHOP_PRINT, params, callback);
    }
    public static void printSetting(String shopId, String printNote, String isAutoPrint, String printCount,
                                    RequestCallBack<String> callback){
        // All four values are posted as strings, so the caller must format isAutoPrint and
        // printCount first; for example, a count of 2 is passed as "2".
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("shopId", shopId);
        params.addBodyParameter("printNote", printNote);
        params.addBodyParameter("isAutoPrint", isAutoPrint);
        params.addBodyParameter("printCount", printCount);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.SHOP_PRINT_SETTING, params, callback);
    }

    /**
     * 获取关于我们
     * @param callback
     */
    public static void getAboutUs(RequestCallBack<String> callback){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.ABOUT_US_GET, params, callback);
    }

    public static void addAttr(String goodsIds,String attrJson,RequestCallBack<String> callback){
        // goodsIds is sent under the plural key "goodsIds". attrJson must already be serialised
        // JSON text, because it is posted as a plain string.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("goodsIds",goodsIds);
        params.addBodyParameter("attrJson",attrJson);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.GOODS_ATTR_ADD, params, callback);
    }

    public static void modifyAttr(String goodsIds,String attrJson,String isMuLang,RequestCallBack<String> callback){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // Unlike addAttr, the ids go under the singular key "goodsId" even though the argument is
        // named goodsIds. isMuLang is posted exactly as given.
        params.addBodyParameter("goodsId",goodsIds);
        params.addBodyParameter("attrJson",attrJson);
        params.addBodyParameter("isMuLang",isMuLang);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.GOODS_ATTR_MODIFY, params, callback);
    }
    public static void GoodsAttrDelete(String goodsId,String goodsAttrId,RequestCallBack<String> callback){
        // Removes one attribute, named by both the goods id and the attribute id.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("goodsId",goodsId);
        params.addBodyParameter("goodsAttrId",goodsAttrId);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.GOODS_ATTR_DELETE, params, callback);
    }

    public static void getDeposit(String userType, RequestCallBack<String> callback){
        // userType is the only field added to the base parameters.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("userType",userType);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.DEPOSIT_GET, params, callback);
    }

    public static void payDeposit(String money, String type, RequestCallBack<String> callback){
        // money and type are passed through as text, so any formatting or rounding of the amount
        // is the caller's job.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("money",money);
        params.addBodyParameter("type",type);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.DEPOSIT_SUBMIT, params, callback);
    }

    public static void getDepositPop(RequestParams params, RequestCallBack<String> callback){
        // BaseRequestParams is not used here: the caller's RequestParams is posted exactly as
        // built. Any common fields the other methods get from BaseRequestParams must already be in
        // it.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.DEPOSIT_POP, params, callback);
    }

    public static void walletDepositHistory(String page,String size, RequestCallBack<String> callback){
        // page and size are strings chosen by the caller, for example "1" and "20".
        // depositPopHistory below sends the same pair to its own route.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("page",page);
        params.addBodyParameter("size",size);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.DEPOSIT_HISTORY, params, callback);
    }

    public static void depositPopHistory(String page,String size, RequestCallBack<String> callback){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("page",page);
        params.addBodyParameter("size",size);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.DEPOSIT_POP_HISTORY, params, callback);
    }

    /**
     * 获取余额
     * @param callback
     */
    public static void getBlance(RequestCallBack<String> callback) {
        // Posts only the base parameters to the wallet route.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.USER_WALLET, params, callback);
    }

    public static void getBanner(RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // The type code, province and city are literals, so every call asks for the same banner
        // set whatever the shop's own location. Changing the region means editing these values.
        params.addBodyParameter("type","102");
        params.addBodyParameter("province","山东");
        params.addBodyParameter("city","济南");
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.HOME_BANNER_LIST, params, callback);
    }
    public static void getRichText(String type,String sysCustomer, RequestCallBack<String> callback) {
        // Both sysCustomer and type come from the caller, unlike getTencentSign below, which fixes
        // sysCustomer.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("sysCustomer",sysCustomer);
        params.addBodyParameter("type",type);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.RICH_TEXT_LIST, params, callback);
    }

    /**
     * 获取腾讯签名
     * @param username
     * @param callback
     */
    public static void getTencentSign(String username, RequestCallBack<String> callback){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // sysCustomer is a fixed literal here, so only username changes between calls. The
        // signature comes back in the callback text.
        params.addBodyParameter("username", username);
        params.addBodyParameter("sysCustomer", "eltalin-o2o");
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMainCommonConstants.SIGN_GET_V2, params, callback);
    }

}
