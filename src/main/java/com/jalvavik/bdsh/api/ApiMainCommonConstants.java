/*
 * Holds the server endpoint addresses for the shop app as public static strings, each made by
 * joining a host prefix and a fixed path. Most fields join ApiConstants.base_host with an
 * "/action/..." path. TIP_INFO_LIST joins base_host_source, and BANK_INFO, RICH_TEXT_LIST and
 * SIGN_GET_V2 join comm_host. Java evaluates these joins once, when the class is first
 * initialized, so each field holds the host value read at that moment. changeBaseHost switches
 * hosts at run time by storing the new host in ApiConstants.base_host and then rebuilding every
 * field that was built from it, keeping the paths the same.
 */
package com.jalvavik.bdsh.api;

/**
 * Has no instance state and only static members. Every field except SIGN_GET_V2 is public and
 * non-final, so any code can read or reassign it, and a change is seen by every caller that reads
 * the field afterward.
 */
public class ApiMainCommonConstants {

    //接口地址
    public static String base_host_source = "https://cloud.example/o2ox/";
    //正式
    public static String comm_host = "https://cloud.example/api/";


    /**
     * Reads ApiConstants.base_host once, during class initialization; later writes to
     * ApiConstants.base_host alone leave this string unchanged until changeBaseHost rebuilds it.
     * With a host of H, the value is H + "/action/shoper/login/byPassword".
     */
    public static String SHOPER_LOGIN_BYPASSWORD= ApiConstants.base_host + "/action/shoper/login/byPassword";//商户登录
    public static String USER_PASSWORD_GETTELCODE = ApiConstants.base_host + "/action/user/password/getTelCode";//验证码获取
    /**
     * The pay-password code request and the reset below it are the last fields rebuilt in
     * changeBaseHost's main run, just before the freight field, so a path change here must also be
     * made there.
     */
    public static String USER_PAY_PASSWORD_GETTELCODE = ApiConstants.base_host + "/action/user/pay/password/getTelCode";//支付密码忘记，获取验证码
    /**
     * The constant's name says GETTELCODE, but its path is the byTelCode reset call under
     * /action/user/pay/modify, not a code request.
     */
    public static String USER_PAY_MODIFY_GETTELCODE = ApiConstants.base_host + "/action/user/pay/modify/byTelCode";//支付密码忘记，重置支付密码
    /**
     * Despite the USER prefix in the name, the path sits under /action/shop/register, the same
     * branch as the registration call that follows.
     */
    public static String USER_REGISTER_GETTELCODE = ApiConstants.base_host + "/action/shop/register/getTelCode";// 注册验证码
    public static String SHOP_REGISTER_BYTELCODE = ApiConstants.base_host + "/action/shop/register/byTelCode";//注册
    public static String USER_PASSWORD_MODIFY = ApiConstants.base_host + "/action/user/password/modify";//修改密码


    /**
     * The only field built on base_host_source. That field is declared earlier in the file, so it
     * is already set when this initializer runs. changeBaseHost rebuilds this field from the same
     * source, so a host switch leaves it unchanged.
     */
    public static String TIP_INFO_LIST= base_host_source + "/action/tip/info/list";//滚动消息列表

    //注销账号
    public static String HOME_USER_ACCOUNT_CANCEL = ApiConstants.base_host + "/action/shop/account/cancel";//注销账号
    /**
     * Both account-cancel fields use /action/shop/account paths although their names start with
     * HOME_USER. changeBaseHost rebuilds them near its end.
     */
    public static String HOME_USER_CANCEL_GETTELCODE = ApiConstants.base_host + "/action/shop/account/cancel/getTelCode";//注销账号验证码

    //统计
    public static String SHOP_ORDER_NEW_LIST= ApiConstants.base_host + "/action/shop/order/new/list";//商家已下单列表
    /**
     * This group-buy "new orders" call uses the ing/list path under /action/group/shop/order,
     * which differs in shape from the plain shop call above it.
     */
    public static String SHOP_GROUP_ORDER_NEW_LIST= ApiConstants.base_host + "/action/group/shop/order/ing/list";//团购商家已下单列表

    //订单
    public static String ORDER_INFO= ApiConstants.base_host + "/action/order/info";//订单详情
    /**
     * Normal and group-buy verification use separate endpoints. The group-buy one sits under
     * /action/group/order/shop.
     */
    public static String ORDER_SHOP_VERIFY= ApiConstants.base_host + "/action/order/shop/verify";//商家检票
    public static String ORDER_GROUP_VERIFY= ApiConstants.base_host + "/action/group/order/shop/verify";//团购商家检票
    /**
     * Group-buy verify history is read from the group finish/list path, not from a verify/history
     * path like the plain shop call.
     */
    public static String  ORDER_GROUP_VERIFY_HISTORY= ApiConstants.base_host + "/action/group/shop/order/finish/list";//团购商户订单检票历史
    /**
     * Confirm, refuse, push and the extra-charge call all take the order branch of base_host. Each
     * one is rebuilt individually in changeBaseHost.
     */
    public static String ORDER_SHOP_SURE= ApiConstants.base_host + "/action/order/shop/sure";//商家确认订单
    public static String ORDER_SHOP_REFUSE= ApiConstants.base_host + "/action/order/shop/refuse";//商家拒绝订单
    public static String ORDER_VERIFY_HISTORY= ApiConstants.base_host + "/action/order/shop/verify/history";//商家检票历史列表
    public static String ORDER_SHOP_PUSH= ApiConstants.base_host + "/action/order/shop/push";//商家推送订单
    public static String ORDER_SADD_EXTRA= ApiConstants.base_host + "/action/order/add/extra";//增加额外收费
    public static String ORDER_CANCEL_REFUSE= ApiConstants.base_host + "/action/order/cancel/refuse";//取消订单拒绝
    public static String ORDER_CANCEL_PASS= ApiConstants.base_host + "/action/order/cancel/pass";//取消订单同意
    /**
     * Declared with the order group here, but changeBaseHost rebuilds it much later in its body,
     * after PEINT_FE_OPEN and HOME_BANNER_LIST.
     */
    public static String ORDER_SHOP_READY= ApiConstants.base_host + "/action/order/shop/ready";//备货完成

    //订单列表
    public static String SHOP_ORDER_LIST= ApiConstants.base_host + "/action/shop/order/list";//商家订单列表(已关闭,已撤销订单)
    /**
     * The five shop order-list fields split the list by state, one path per state, so a screen
     * must pick the field that matches the state it shows.
     */
    public static String SHOP_ING_LIST= ApiConstants.base_host + "/action/shop/order/ing/list";//商家订单列表(已待处理)
    /**
     * Rebuilt in changeBaseHost apart from the other order lists, after the fe print fields.
     */
    public static String ORDER_REFUND_LIST= ApiConstants.base_host + "/action/shop/order/refund/list";//商家订单列表(已退款)
    public static String ORDER_SURE_LIST= ApiConstants.base_host + "/action/shop/order/all/type/sure/list";//商家订单列表(处理中)
    public static String SHOP_ORDER_FINISH_LIST= ApiConstants.base_host + "/action/shop/order/finish/list";//商家订单列表(已完成)
    /**
     * The delivery-person finish call uses a /action/postman path, while the self-pickup finish on
     * the next line stays under /action/order/shop.
     */
    public static String POSTMAN_ORDER_FINISH= ApiConstants.base_host + "/action/postman/order/finish";//配送员确认订单送达
    public static String ORDER_SHOP_FINISH= ApiConstants.base_host + "/action/order/shop/finish";//商家确认订单送达(自取)

    //商户信息
    public static String SHOP_INFO= ApiConstants.base_host + "/action/shop/info";//商家信息
    public static String SHOP_MODIFY= ApiConstants.base_host + "/action/shop/modify";//商家信息修改
    public static String SHOP_STATISTICS= ApiConstants.base_host + "/action/shop/statistics";//商家统计


    //类别管理
    public static String SHOP_GOODS_LIST= ApiConstants.base_host + "/action/shop/goods/list";//商家获取商品项目列表
    public static String GOODS_CATEGORY_LIST= ApiConstants.base_host + "/action/goods/category/list";//类型列表
    public static String GOODS_CATEGORY_ADD= ApiConstants.base_host + "/action/goods/category/add";//添加类型
    public static String GOODS_CATEGORY_MODIFY= ApiConstants.base_host + "/action/goods/category/modify";//修改类型
    public static String GOODS_CATEGORY_DELETE= ApiConstants.base_host + "/action/goods/category/delete";//删除类型
    public static String GOODS_LIST= ApiConstants.base_host + "/action/goods/list";//商品列表
    public static String GROUP_GOODS_LIST= ApiConstants.base_host + "/action/shop/group/goods/list";//拼团商品列表
    /**
     * The sign list, info and state calls all live under /action/shop/square/sign.
     */
    public static String SIGNINBUSSNESSCIRCLE_LIST= ApiConstants.base_host + "/action/shop/square/sign/list";//报名商户商圈列表
    /**
     * The cloud-supermarket goods setting and the shop application use different branches,
     * goods/cloud/type/update and cloud-shop/apply.
     */
    public static String SETCLOUDGOODS= ApiConstants.base_host + "/action/shop/goods/cloud/type/update";//云超市商品设置
    public static String BECOMECLOUDSHOP= ApiConstants.base_host + "/action/shop/cloud-shop/apply";//成为云超市申请
    public static String SIGNINBUSSNESSCIRCLE_INFO= ApiConstants.base_host + "/action/shop/square/sign/info";//报名商户商圈详情
    public static String OPERA_SIGN= ApiConstants.base_host + "/action/shop/square/sign/state";//报名商户商圈状态修改
    public static String GOODS_DETAIL= ApiConstants.base_host + "/action/goods/detail";//商品详情
    public static String SHOP_SPECS_LIST= ApiConstants.base_host + "/action/shop/specs/list";//商家规格列表
    /**
     * The path ends in /add/v2. changeBaseHost builds the same suffix, so changing the version
     * means editing both places.
     */
    public static String GOODS_ADD= ApiConstants.base_host + "/action/goods/add/v2";//商品添加
    public static String SHOP_SPECS_ADD= ApiConstants.base_host + "/action/shop/specs/add";//商家规格添加
    public static String GOODS_MODIFY= ApiConstants.base_host + "/action/goods/modify";//商品修改
    public static String SHOP_SPECS_MODIFY= ApiConstants.base_host + "/action/shop/specs/modify";//商家规格修改
    public static String GOODS_DELETE= ApiConstants.base_host + "/action/goods/delete";//商品删除
    public static String GOODS_IMAGE_ADD= ApiConstants.base_host + "/action/goods/image/add";//商品图片添加
    /**
     * The four banner calls read from banner/get/list but write through banner/add, modify and
     * delete.
     */
    public static String SHOP_BANNER_LIST= ApiConstants.base_host + "/action/shop/banner/get/list";//商圈Banner列表
    public static String SHOP_BANNER_ADD= ApiConstants.base_host + "/action/shop/banner/add";//商圈Banner添加
    public static String SHOP_BANNER_MODIFY= ApiConstants.base_host + "/action/shop/banner/modify";//商圈Banner更新
    public static String SHOP_BANNER_DELETE= ApiConstants.base_host + "/action/shop/banner/delete";//商圈Banner删除
    public static String GOODS_IMAGE_DELETE= ApiConstants.base_host + "/action/goods/image/delete";//商品图片删除
    /**
     * Spec image deletion has its own path under /action/shop/specs/image, separate from goods
     * image deletion.
     */
    public static String SHOP_SPECS_IMAGE_DELETE= ApiConstants.base_host + "/action/shop/specs/image/delete";//规格图片删除
    public static String SHOP_SPECS_DELETE= ApiConstants.base_host + "/action/shop/specs/delete";//商家规格删除
    /**
     * Goods-level specs (/action/goods/specs) and shop-level specs (/action/shop/specs) are
     * separate endpoints, each with its own add, modify and delete field.
     */
    public static String GOODS_SPECS_ADD= ApiConstants.base_host + "/action/goods/specs/add";//商品规格添加
    public static String GOODS_SPECS_MODIFY= ApiConstants.base_host + "/action/goods/specs/modify";//商品规格修改
    public static String GOODS_SPECS_DELETE= ApiConstants.base_host + "/action/goods/specs/delete";//商品规格删除
    public static String SHOP_STATUS_MODIFY= ApiConstants.base_host + "/action/shop/status/modify";//商家接单状态修改
    public static String SHOP_GAME_LIST= ApiConstants.base_host + "/action/shop/game/list";//获取商家游戏列表
    /**
     * The game rule and game fields all share the /action/shop/game prefix, but game details come
     * from /action/game/info.
     */
    public static String SHOP_GAME_RULE_ADD= ApiConstants.base_host + "/action/shop/game/rule/add";//游戏规则添加
    public static String SHOP_GAME_RULE_MODIFY= ApiConstants.base_host + "/action/shop/game/rule/modify";//游戏规则修改
    public static String SHOP_GAME_RULE_DEL= ApiConstants.base_host + "/action/shop/game/rule/delete";//游戏规则删除
    public static String SHOP_GAME_ADD= ApiConstants.base_host + "/action/shop/game/add";//游戏添加
    public static String SHOP_GAME_DEL= ApiConstants.base_host + "/action/shop/game/delete";//游戏删除
    public static String SHOP_GAME_MODIFY= ApiConstants.base_host + "/action/shop/game/modify";//游戏修改
    public static String ACTION_GAME_INFO= ApiConstants.base_host + "/action/game/info";//游戏详情
    public static String SHOP_GAME_GOODS_LIST= ApiConstants.base_host + "/action/shop/game/goods/list";//游戏商品列表
    public static String GAME_GOODS_MODIFY= ApiConstants.base_host + "/action/shop/game/goods/modify";//游戏商品修改
    public static String GAME_GOODS_ADD= ApiConstants.base_host + "/action/shop/game/goods/add";//游戏商品添加
    /**
     * Has the same path as GOODS_DELETE, so removing a game goods item calls the general goods
     * delete endpoint.
     */
    public static String GAME_GOODS_DEL= ApiConstants.base_host + "/action/goods/delete";//游戏商品删除

    //用戶
    public static String FIND_HXUSER_LIST= ApiConstants.base_host + "/action/user/hx/list";
    /**
     * The user info get and modify calls stay under /action/user/info even though the rest of this
     * class serves a shop login.
     */
    public static String USER_INFO_GET= ApiConstants.base_host + "/action/user/info/get";//用户信息获取
    public static String USER_INFO_MODIFY= ApiConstants.base_host + "/action/user/info/modify";//用户信息修改
    /**
     * ABOUT_US_GET, like FIND_HXUSER_LIST, is rebuilt in changeBaseHost in a later position than
     * its declaration here.
     */
    public static String ABOUT_US_GET= ApiConstants.base_host + "/action/about/us/get";

    /**
     * The display-image fields and the image-type delete all use /action/shop/image, but the
     * upload on the wallet group's last line uses its own image/upload path.
     */
    public static String SHOP_IMAGE_ADD= ApiConstants.base_host + "/action/shop/image/add";//商家展示图片添加
    public static String SHOP_IMAGE_MODIFY= ApiConstants.base_host + "/action/shop/image/modify";//商家展示图片修改
    public static String SHOP_IMAGE_DELETE= ApiConstants.base_host + "/action/shop/image/delete";//商家展示图片删除
    public static String IMAGE_TYPE_DELETE= ApiConstants.base_host + "/action/shop/image/type/delete";//图片类型删除
    /**
     * Keeps its lower-camel name. Callers refer to it by exactly that name.
     */
    public static String getNewVersion= ApiConstants.base_host + "/action/version/get";//版本更新
    public static String Feedback= ApiConstants.base_host + "/action/suggest/add";//意见反馈



    /**
     * The shop wallet read, bind and withdraw calls use /action/shop/wallet. The user wallet calls
     * further down use /action/user/wallet.
     */
    public static String ACTION_SHOP_WALLET= ApiConstants.base_host + "/action/shop/wallet";//商家钱包获取
    public static String SHOP_WALLET_BIND= ApiConstants.base_host + "/action/shop/wallet/bind";//商家钱包绑定
    public static String SHOP_WALLET_POP= ApiConstants.base_host + "/action/shop/wallet/pop";//商家钱包提现
    public static String ACTION_SHOP_SETTINGS= ApiConstants.base_host + "/action/shop/settings";//获取设置
    public static String ACTION_SHOP_IMAGE_UPLOAD= ApiConstants.base_host + "/action/shop/image/upload";//商家图片上传


    /**
     * The receipt print get and modify calls use /action/shop/print, which is separate from the
     * cloud-print bind and list paths.
     */
    public static String GET_SHOP_PRINT= ApiConstants.base_host + "/action/shop/print/get";//获取小票
    public static String SHOP_PRINT_SETTING= ApiConstants.base_host + "/action/shop/print/modify";//修改设置

    /**
     * The payment sign, callback and config calls are built from base_host like the rest and
     * follow a host switch.
     */
    public static String ORDER_PAY_SIGN= ApiConstants.base_host + "/action/order/pay/sign";//订单支付签名
    public static String ORDER_PAY_CALLBACK= ApiConstants.base_host + "/action/order/pay/callback";//订单支付回调
    public static String PAY_CONFIG_GET= ApiConstants.base_host + "/action/pay/config/get";//获取支付配置

    /**
     * Has the same path as DEPOSIT_POP, so both fields reach one withdrawal endpoint and both are
     * rebuilt in changeBaseHost.
     */
    public static String WALLET_DEPOSIT_POP= ApiConstants.base_host + "/action/user/wallet/deposit/pop";//提现

    public static String GOODS_STOCK_RESET= ApiConstants.base_host + "/action/shop/goods/stock/reset";//库存重置
    public static String AGENT_GOODS_SEARCH= ApiConstants.base_host + "/action/home/agent/goods/search";//搜索


    /**
     * CONFIG_JPUSH_GET reads the push configuration from /action/sys/config, next to the sys
     * settings call.
     */
    public static String CONFIG_JPUSH_GET= ApiConstants.base_host + "/action/sys/config/jpush/get";

    public static String ACTION_SYS_SETTINGS= ApiConstants.base_host + "/action/sys/settings";
    /**
     * Rebuilt in changeBaseHost near the end, not next to ACTION_SYS_SETTINGS.
     */
    public static String MOBILE_SETTINGS_LIST= ApiConstants.base_host + "/action/user/sys/mobile/settings/list";
    //云打印
    public static String ACTION_PRINT_BIND= ApiConstants.base_host + "/action/system/print/bind";//服务绑定
    /**
     * Each print action comes in two forms: /action/system/print and /action/print/fe. Callers
     * choose one by the constant they use.
     */
    public static String ACTION_PRINT_FE_BIND= ApiConstants.base_host + "/action/print/fe/bind";//易联云服务绑定

    public static String ACTION_PRINT_UNBIND= ApiConstants.base_host + "/action/system/print/unbind";//服务解除绑定
    public static String ACTION_PRINT_FE_UNBIND= ApiConstants.base_host + "/action/print/fe/unbind";//易联云服务解除绑定

    public static String ACTION_PRINT_LIST= ApiConstants.base_host + "/action/system/print/list";//打印列表
    public static String ACTION_PRINT_FE_LIST = ApiConstants.base_host + "/action/print/fe/list";//易联云打印列表

    /**
     * Despite its SYSTEM prefix, the path used is /action/print/fe/message, the fe branch.
     */
    public static String SYSTEM_PRINT_MESSAGE= ApiConstants.base_host + "/action/print/fe/message";//打印
    /**
     * PEINT_FE_OPEN is spelled this way and is also rebuilt in changeBaseHost under the same name.
     */
    public static String PEINT_FE_OPEN= ApiConstants.base_host + "/action/print/fe/open";

    /**
     * The attribute delete path ends in /attr/del, not /attr/delete like the other delete calls.
     */
    public static String GOODS_ATTR_ADD= ApiConstants.base_host + "/action/goods/attr/add";//属性添加
    public static String GOODS_ATTR_MODIFY= ApiConstants.base_host + "/action/goods/attr/modify";//属性修改
    public static String GOODS_ATTR_DELETE= ApiConstants.base_host + "/action/goods/attr/del";//属性删除


    /**
     * Rebuilt as one of the last fields in changeBaseHost.
     */
    public static String SHOP_YUNFEI_MODIFY= ApiConstants.base_host + "/action/shop/yunfei/modify";//运费设置


    /**
     * The user wallet deposit fields cover account info, the recharge number, withdrawal and two
     * history lists, all under /action/user/wallet.
     */
    public static String DEPOSIT_GET= ApiConstants.base_host + "/action/user/wallet/deposit/get";//获取用户钱包账户信息

    public static String DEPOSIT_SUBMIT= ApiConstants.base_host + "/action/user/wallet/in/submit";//获取充值单号

    public static String DEPOSIT_POP= ApiConstants.base_host + "/action/user/wallet/deposit/pop";//提现

    public static String DEPOSIT_HISTORY= ApiConstants.base_host + "/action/user/wallet/deposit/history";//获取充值列表

    public static String DEPOSIT_POP_HISTORY= ApiConstants.base_host + "/action/user/wallet/deposit/pop/history";//获取提现列表


    /**
     * The shop-side withdrawal history (/action/shop/wallet/pop/history), separate from the
     * user-side DEPOSIT_POP_HISTORY.
     */
    public static String POP_HISTORY= ApiConstants.base_host + "/action/shop/wallet/pop/history";//获取提现列表

    public static String USER_WALLET= ApiConstants.base_host + "/action/user/wallet";//获取钱包信息

    public static String NOTICE_LIST= ApiConstants.base_host + "/action/notice/list";//公告列表

    /**
     * Self-pickup completion through /action/order/ziqu, a separate path from ORDER_SHOP_FINISH.
     */
    public static String ZIQU_SHOP_FINISH= ApiConstants.base_host + "/action/order/ziqu/shop/finish";//订单自取商家完成

    /**
     * The partial-refund info and list calls use /action/part/cancel/order. The approve and refuse
     * calls below use /action/order/part/cancel.
     */
    public static String CANCEL_ORDER_INFO= ApiConstants.base_host + "/action/part/cancel/order/info";//获取退款商品（部分退款）

    public static String CANCEL_ORDER_INFO_List= ApiConstants.base_host + "/action/part/cancel/order/list";

    public static String PART_CANCEL_PASS= ApiConstants.base_host + "/action/order/part/cancel/pass";//商家部分退款同意

    public static String PART_CANCEL_REFUSE= ApiConstants.base_host + "/action/order/part/cancel/refuse";//商家部分退款拒绝

    /**
     * Built from comm_host, not base_host. changeBaseHost rebuilds it from comm_host too, so a
     * host switch leaves its value unchanged.
     */
    public static String BANK_INFO= comm_host + "/records/bank/info";//银行信息

    /**
     * The shop QR code is fetched through the /action/wx/xcx branch of base_host.
     */
    public static String GET_SHOP_QR_CODE= ApiConstants.base_host + "/action/wx/xcx/qrCode/get";//商家二维码

    /**
     * Built from comm_host, like BANK_INFO, and not moved by changeBaseHost.
     */
    public static String RICH_TEXT_LIST= comm_host + "/img/admin/rich/text/list";//富文本列表

    public static String GOODS_ALL_SELLING= ApiConstants.base_host + "/action/shop/goods/selling";//在售商品

    /**
     * License upload and read both use /action/shop/license.
     */
    public static String SHOP_LICENSEE_UPLOAD= ApiConstants.base_host + "/action/shop/license/upload";//商家许可证上传

    public static String SHOP_LICENSEE_GET= ApiConstants.base_host + "/action/shop/license/get";//商家许可证信息

    /**
     * Rebuilt as the last line of changeBaseHost.
     */
    public static String ACTION_SYS_API_VERSION= ApiConstants.base_host + "/action/sys/api/version";//版本管理信息


    /**
     * Rebuilt in changeBaseHost without its trailing label. Its path is /action/user/banner/list.
     */
    public static String HOME_BANNER_LIST= ApiConstants.base_host + "/action/user/banner/list";//用户广告

    //腾讯云IM
    public static final String SIGN_GET_V2 = comm_host + "/notice/im/tencent/sign/get/v2";//腾讯云IM签名获取

    /**
     * Rebuilds all endpoint fields that depend on the base host, using the given host. It leaves
     * base_host_source and comm_host as they are, and does not touch the final SIGN_GET_V2. Any
     * field declared earlier from ApiConstants.base_host needs a matching line here; without one
     * it keeps the old host after a switch. A null argument would still run, because Java string
     * joining turns null into the text "null".
     */
    public static void changeBaseHost(String base_host){

        // The parameter hides the ApiConstants field of the same name, so the target must be
        // qualified. Setting it first lets code that reads ApiConstants.base_host directly see the
        // same host as the rebuilt fields.
        ApiConstants.base_host = base_host;
        // With a new host of H, this gives H + "/action/shoper/login/byPassword". Strings that
        // callers copied into their own variables before the call keep the old host.
        SHOPER_LOGIN_BYPASSWORD= base_host + "/action/shoper/login/byPassword";//商户登录
        USER_PASSWORD_GETTELCODE = base_host + "/action/user/password/getTelCode";//验证码获取
        USER_REGISTER_GETTELCODE = base_host + "/action/shop/register/getTelCode";// 注册验证码
        SHOP_REGISTER_BYTELCODE = base_host + "/action/shop/register/byTelCode";//注册
        USER_PASSWORD_MODIFY = base_host + "/action/user/password/modify";//修改密码

        // Rebuilt from base_host_source, not the parameter, so its value stays the same as before.
        TIP_INFO_LIST= base_host_source + "/action/tip/info/list";//滚动消息列表

        //统计
        SHOP_ORDER_NEW_LIST= base_host + "/action/shop/order/new/list";//商家已下单列表

        // Each reassignment below is its own statement, so the order among them doesn't change any
        // result. They only have to follow the write to ApiConstants.base_host.
        SHOP_GROUP_ORDER_NEW_LIST= base_host + "/action/group/shop/order/ing/list";//团购商家已下单列表

        //订单
        ORDER_INFO= base_host + "/action/order/info";//订单详情
        ORDER_SHOP_VERIFY= base_host + "/action/order/shop/verify";//商家检票
        ORDER_GROUP_VERIFY= base_host + "/action/group/order/shop/verify";//团购商家检票
        ORDER_SHOP_SURE= base_host + "/action/order/shop/sure";//商家确认订单
        ORDER_SHOP_REFUSE= base_host + "/action/order/shop/refuse";//商家拒绝订单
        ORDER_VERIFY_HISTORY= base_host + "/action/order/shop/verify/history";//商家检票历史列表

        // Placed after the verify history line here, while the declaration places it right after
        // ORDER_GROUP_VERIFY.
        ORDER_GROUP_VERIFY_HISTORY= base_host + "/action/group/shop/order/finish/list";//团购商户订单检票历史
        ORDER_SHOP_PUSH= base_host + "/action/order/shop/push";//商家推送订单
        ORDER_SADD_EXTRA= base_host + "/action/order/add/extra";//增加额外收费
        ORDER_CANCEL_REFUSE= base_host + "/action/order/cancel/refuse";//取消订单拒绝
        ORDER_CANCEL_PASS= base_host + "/action/order/cancel/pass";//取消订单同意


        //订单列表
        SHOP_ORDER_LIST= base_host + "/action/shop/order/list";//商家订单列表(已关闭,已撤销订单)
        SHOP_ING_LIST= base_host + "/action/shop/order/ing/list";//商家订单列表(已待处理)
        ORDER_SURE_LIST= base_host + "/action/shop/order/all/type/sure/list";//商家订单列表(处理中)
        SHOP_ORDER_FINISH_LIST= base_host + "/action/shop/order/finish/list";//商家订单列表(已完成)
        POSTMAN_ORDER_FINISH= base_host + "/action/postman/order/finish";//配送员确认订单送达
        ORDER_SHOP_FINISH= base_host + "/action/order/shop/finish";//商家确认订单送达(自取)

        //商户信息
        SHOP_INFO= base_host + "/action/shop/info";//商家信息
        SHOP_MODIFY= base_host + "/action/shop/modify";//商家信息修改
        SHOP_STATISTICS= base_host + "/action/shop/statistics";//商家统计


        //类别管理
        SHOP_GOODS_LIST= base_host + "/action/shop/goods/list";//商家获取商品项目列表
        GOODS_CATEGORY_LIST= base_host + "/action/goods/category/list";//类型列表
        GOODS_CATEGORY_ADD= base_host + "/action/goods/category/add";//添加类型
        GOODS_CATEGORY_MODIFY= base_host + "/action/goods/category/modify";//修改类型
        GOODS_CATEGORY_DELETE= base_host + "/action/goods/category/delete";//删除类型
        GOODS_LIST= base_host + "/action/goods/list";//商品列表
        GROUP_GOODS_LIST= base_host + "/action/shop/group/goods/list";//拼团商品列表
        SIGNINBUSSNESSCIRCLE_LIST= base_host + "/action/shop/square/sign/list";//报名商户商圈列表
        SETCLOUDGOODS= base_host + "/action/shop/goods/cloud/type/update";//云超市商品设置
        BECOMECLOUDSHOP= base_host + "/action/shop/cloud-shop/apply";//成为云超市申请
        SIGNINBUSSNESSCIRCLE_INFO= base_host + "/action/shop/square/sign/info";//报名商户商圈详情
        OPERA_SIGN= base_host + "/action/shop/square/sign/state";//报名商户商圈状态修改

        GOODS_DETAIL= base_host + "/action/goods/detail";//商品详情
        SHOP_SPECS_LIST= base_host + "/action/shop/specs/list";//商家规格列表
        // Must keep the /v2 suffix to match the declaration. Otherwise goods would be added
        // through a different endpoint after a host switch.
        GOODS_ADD= base_host + "/action/goods/add/v2";//商品添加
        SHOP_SPECS_ADD= base_host + "/action/shop/specs/add";//商家规格添加
        GOODS_MODIFY= base_host + "/action/goods/modify";//商品修改
        SHOP_SPECS_MODIFY= base_host + "/action/shop/specs/modify";//商家规格修改
        GOODS_DELETE= base_host + "/action/goods/delete";//商品删除
        GOODS_IMAGE_ADD= base_host + "/action/goods/image/add";//商品图片添加
        SHOP_BANNER_LIST= base_host + "/action/shop/banner/get/list";//商圈Banner列表
        SHOP_BANNER_ADD= base_host + "/action/shop/banner/add";//商圈Banner添加
        SHOP_BANNER_MODIFY= base_host + "/action/shop/banner/modify";//商圈Banner更新
        SHOP_BANNER_DELETE= base_host + "/action/shop/banner/delete";//商圈Banner删除
        GOODS_IMAGE_DELETE= base_host + "/action/goods/image/delete";//商品图片删除
        SHOP_SPECS_IMAGE_DELETE= base_host + "/action/shop/specs/image/delete";//规格图片删除
        SHOP_SPECS_DELETE= base_host + "/action/shop/specs/delete";//商家规格删除
        GOODS_SPECS_ADD= base_host + "/action/goods/specs/add";//商品规格添加
        GOODS_SPECS_MODIFY= base_host + "/action/goods/specs/modify";//商品规格修改
        GOODS_SPECS_DELETE= base_host + "/action/goods/specs/delete";//商品规格删除
        SHOP_STATUS_MODIFY= base_host + "/action/shop/status/modify";//商家接单状态修改
        SHOP_GAME_LIST= base_host + "/action/shop/game/list";//获取商家游戏列表
        SHOP_GAME_RULE_ADD= base_host + "/action/shop/game/rule/add";//游戏规则添加
        SHOP_GAME_RULE_MODIFY= base_host + "/action/shop/game/rule/modify";//游戏规则修改
        SHOP_GAME_RULE_DEL= base_host + "/action/shop/game/rule/delete";//游戏规则删除
        SHOP_GAME_ADD= base_host + "/action/shop/game/add";//游戏添加
        SHOP_GAME_DEL= base_host + "/action/shop/game/delete";//游戏删除
        SHOP_GAME_MODIFY= base_host + "/action/shop/game/modify";//游戏修改
        ACTION_GAME_INFO= base_host + "/action/game/info";//游戏详情
        SHOP_GAME_GOODS_LIST= base_host + "/action/shop/game/goods/list";//游戏商品列表
        GAME_GOODS_MODIFY= base_host + "/action/shop/game/goods/modify";//游戏商品修改
        GAME_GOODS_ADD= base_host + "/action/shop/game/goods/add";//游戏商品添加
        // Like the declaration, reuses the goods delete path.
        GAME_GOODS_DEL= base_host + "/action/goods/delete";//游戏商品删除



        //用戶
        USER_INFO_GET= base_host + "/action/user/info/get";//用户信息获取
        USER_INFO_MODIFY= base_host + "/action/user/info/modify";//用户信息修改

        SHOP_IMAGE_ADD= base_host + "/action/shop/image/add";//商家展示图片添加
        SHOP_IMAGE_MODIFY= base_host + "/action/shop/image/modify";//商家展示图片修改
        SHOP_IMAGE_DELETE= base_host + "/action/shop/image/delete";//商家展示图片删除
        IMAGE_TYPE_DELETE= base_host + "/action/shop/image/type/delete";//图片类型删除
        getNewVersion= base_host + "/action/version/get";//版本更新
        Feedback= base_host + "/action/suggest/add";//意见反馈

        ACTION_SHOP_WALLET= base_host + "/action/shop/wallet";//商家钱包获取
        SHOP_WALLET_BIND= base_host + "/action/shop/wallet/bind";//商家钱包绑定
        SHOP_WALLET_POP= base_host + "/action/shop/wallet/pop";//商家钱包提现
        ACTION_SHOP_SETTINGS= base_host + "/action/shop/settings";//获取设置
        ACTION_SHOP_IMAGE_UPLOAD= base_host + "/action/shop/image/upload";//商家图片上传


        // Rebuilds GET_SHOP_PRINT. Its trailing label differs from the one on the declaration, but
        // the path is the same.
        GET_SHOP_PRINT= base_host + "/action/shop/print/get";//获取设置
        SHOP_PRINT_SETTING= base_host + "/action/shop/print/modify";//修改设置

        ORDER_PAY_SIGN= base_host + "/action/order/pay/sign";//订单支付签名
        ORDER_PAY_CALLBACK= base_host + "/action/order/pay/callback";//订单支付回调
        PAY_CONFIG_GET= base_host + "/action/pay/config/get";//获取支付配置

        WALLET_DEPOSIT_POP= base_host + "/action/user/wallet/deposit/pop";//提现


        GOODS_STOCK_RESET= base_host + "/action/shop/goods/stock/reset";//库存重置
        AGENT_GOODS_SEARCH= base_host + "/action/home/agent/goods/search";//搜索


        // FIND_HXUSER_LIST and the next three sys fields are rebuilt here, grouped apart from
        // their declared positions.
        FIND_HXUSER_LIST= base_host + "/action/user/hx/list";

        ABOUT_US_GET= base_host + "/action/about/us/get";

        CONFIG_JPUSH_GET= base_host + "/action/sys/config/jpush/get";

        ACTION_SYS_SETTINGS= base_host + "/action/sys/settings";

        // The system-branch print fields are rebuilt here. The fe bind, list and unbind fields are
        // rebuilt separately further down.
        ACTION_PRINT_BIND= base_host + "/action/system/print/bind";//服务绑定
        ACTION_PRINT_LIST= base_host + "/action/system/print/list";//打印列表
        // Keeps the fe path, matching the declaration.
        SYSTEM_PRINT_MESSAGE= base_host + "/action/print/fe/message";//打印
        ACTION_PRINT_UNBIND= base_host + "/action/system/print/unbind";//服务解除绑定
        GOODS_ATTR_ADD= base_host + "/action/goods/attr/add";//属性添加
        GOODS_ATTR_MODIFY= base_host + "/action/goods/attr/modify";//属性修改
        GOODS_ATTR_DELETE= base_host + "/action/goods/attr/del";//属性删除

        DEPOSIT_GET= base_host + "/action/user/wallet/deposit/get";//获取用户钱包账户信息

        DEPOSIT_SUBMIT= base_host + "/action/user/wallet/in/submit";//获取充值单号

        DEPOSIT_POP= base_host + "/action/user/wallet/deposit/pop";//提现

        DEPOSIT_HISTORY= base_host + "/action/user/wallet/deposit/history";//获取充值列表

        DEPOSIT_POP_HISTORY= base_host + "/action/user/wallet/deposit/pop/history";//获取提现列表


        POP_HISTORY= base_host + "/action/shop/wallet/pop/history";//获取提现列表

        USER_WALLET= base_host + "/action/user/wallet";//获取钱包信息

        // The fe-branch print fields are rebuilt here, apart from the system-branch group above.
        ACTION_PRINT_FE_BIND= base_host + "/action/print/fe/bind";//易联云服务绑定

        ACTION_PRINT_FE_LIST = base_host + "/action/print/fe/list";//易联云打印列表

        ACTION_PRINT_FE_UNBIND= base_host + "/action/print/fe/unbind";//易联云服务解除绑定

        ORDER_REFUND_LIST= base_host + "/action/shop/order/refund/list";//商家订单列表(已退款)

        NOTICE_LIST= base_host + "/action/notice/list";//公告列表

        ZIQU_SHOP_FINISH= base_host + "/action/order/ziqu/shop/finish";//订单自取商家完成

        CANCEL_ORDER_INFO= base_host + "/action/part/cancel/order/info";//获取退款商品（部分退款）

        PART_CANCEL_PASS= base_host + "/action/order/part/cancel/pass";//商家部分退款同意

        PART_CANCEL_REFUSE= base_host + "/action/order/part/cancel/refuse";//商家部分退款拒绝

        // Reassigned from comm_host, so the value doesn't change with the new host.
        BANK_INFO= comm_host + "/records/bank/info";//银行信息

        GET_SHOP_QR_CODE= base_host + "/action/wx/xcx/qrCode/get";//商家二维码

        // Also reassigned from comm_host and unchanged by the switch.
        RICH_TEXT_LIST= comm_host + "/img/admin/rich/text/list";//富文本列表

        GOODS_ALL_SELLING= base_host + "/action/shop/goods/selling";//在售商品

        SHOP_LICENSEE_UPLOAD= base_host + "/action/shop/license/upload";//商家许可证上传

        SHOP_LICENSEE_GET= base_host + "/action/shop/license/get";//商家许可证信息

        // This and the lines after it rebuild fields that were declared elsewhere in the class and
        // left out of the grouped blocks above.
        MOBILE_SETTINGS_LIST= base_host + "/action/user/sys/mobile/settings/list";

        CANCEL_ORDER_INFO_List= base_host + "/action/part/cancel/order/list";

        PEINT_FE_OPEN= base_host + "/action/print/fe/open";

        // Rebuilt with the same path as its declaration.
        HOME_BANNER_LIST= base_host + "/action/user/banner/list";

        ORDER_SHOP_READY= base_host + "/action/order/shop/ready";


        // The two pay-password fields use the parameter like the rest. The double space after the
        // equals sign does not change anything.
        USER_PAY_PASSWORD_GETTELCODE =  base_host + "/action/user/pay/password/getTelCode";
        USER_PAY_MODIFY_GETTELCODE =  base_host + "/action/user/pay/modify/byTelCode";

        SHOP_YUNFEI_MODIFY = base_host + "/action/shop/yunfei/modify";//运费设置


        HOME_USER_ACCOUNT_CANCEL = base_host + "/action/shop/account/cancel";//注销账号
        HOME_USER_CANCEL_GETTELCODE = base_host + "/action/shop/account/cancel/getTelCode";//注销账号验证码

        // The last rebuilt field. An endpoint added to this class from ApiConstants.base_host must
        // also get a line in this method, or it keeps the old host after a switch.
        ACTION_SYS_API_VERSION = base_host + "/action/sys/api/version";//版本管理信息
    }
}
