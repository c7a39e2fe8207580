/*
 * Names the server endpoints the shop app calls, each built by putting a relative action path
 * after the shared ApiConstants.base_host. The routes cover login and registration codes, password
 * reset, order lists by state and order actions, shop and goods management with categories, specs
 * and images, the game feature, licences, profile, wallet, settings and receipt printing.
 * base_host is a non-final static, so each concatenation runs once, when this class is first
 * initialised, and not at compile time. Any change to base_host must therefore happen before the
 * first field here is read; a later change is not seen by these constants.
 */
package com.jalvavik.bdsh.api;

/**
 * Holds only public static final strings and has no behaviour, so each field keeps one value for
 * the life of the process once the class loads. Two names can share one route: GAME_GOODS_DEL and
 * GOODS_DELETE both end in /action/goods/delete, and changing one path does not change the other.
 * GOODS_ADD points at a /v2 route, while GOODS_MODIFY does not.
 */
public class ApiCommonConstants {

    //登陆
    public static final String SHOPER_LOGIN_BYPASSWORD = ApiConstants.base_host + "/action/shoper/login/byPassword";
    //忘记密码验证码
    public static final String USER_PASSWORD_GETTELCODE = ApiConstants.base_host + "/action/user/password/getTelCode";
    //获取注册账号的验证码
    public static final String USER_REGISTER_GETTELCODE = ApiConstants.base_host + "/action/user/register/getTelCode";
    //注册
    public static final String SHOP_REGISTER_BYTELCODE = ApiConstants.base_host + "/action/shop/register/byTelCode";
    //忘记密码修改密码
    public static final String USER_PASSWORD_MODIFY = ApiConstants.base_host + "/action/user/password/modify";
    //获取商家订单列表
    public static final String SHOP_ORDER_NEW_LIST = ApiConstants.base_host + "/action/shop/order/new/list";
    //获取订单信息(新订单详情)
    public static final String ORDER_INFO = ApiConstants.base_host + "/action/order/info";
    //未付款下单核对方法
    public static final String ORDER_SHOP_VERIFY = ApiConstants.base_host + "/action/order/shop/verify";
    //商家接单方法
    public static final String ORDER_SHOP_SURE = ApiConstants.base_host + "/action/order/shop/sure";
    //商家拒单方法
    public static final String ORDER_SHOP_REFUSE = ApiConstants.base_host + "/action/order/shop/refuse";
    //获取核对历史订单列表
    public static final String ORDER_VERIFY_HISTORY = ApiConstants.base_host + "/action/order/shop/verify/history";
    //发送配送
    public static final String ORDER_SHOP_PUSH = ApiConstants.base_host + "/action/order/shop/push";
    //商家拒绝取消用户订单的方法
    public static final String ORDER_CANCEL_REFUSE = ApiConstants.base_host + "/action/order/cancel/refuse";
    //订单完成，到店自取用
    public static final String ORDER_SHOP_FINISH = ApiConstants.base_host + "/action/order/shop/finish";
    //根据订单状态获取商户的配送中的所有订单列表
    public static final String SHOP_ORDER_LIST = ApiConstants.base_host + "/action/shop/order/list";
    //根据订单状态获取商户的自取中的所有订单列表
    public static final String SHOP_ING_LIST = ApiConstants.base_host + "/action/shop/order/ing/list";
    //根据订单状态获取历史订单列表
    public static final String SHOP_ORDER_FINISH_LIST = ApiConstants.base_host + "/action/shop/order/finish/list";


    //配送员订单完成
    public static final String POSTMAN_ORDER_FINISH = ApiConstants.base_host + "/action/postman/order/finish";

    //商家同意取消用户订单的方法
    public static final String ORDER_CANCEL_PASS = ApiConstants.base_host + "/action/order/cancel/pass";

    //付款并确认拼团
    public static final String SHOP_GROUPBUY_SURE = ApiConstants.base_host + "/action/order/shop/groupBuy/sure";


    //根据商铺ID获取商铺信息
    public static final String SHOP_INFO = ApiConstants.base_host + "/action/shop/info";
    //商家修改自己的商铺信息
    public static final String SHOP_MODIFY = ApiConstants.base_host + "/action/shop/modify";
    //商家获取自己的订单的统计方法
    public static final String SHOP_STATISTICS = ApiConstants.base_host + "/action/shop/statistics";
    //商家获取自己的全部商品信息的方法
    public static final String SHOP_GOODS_LIST = ApiConstants.base_host + "/action/shop/goods/list";
    //商家获取商家的自己的商品分类列表
    public static final String GOODS_CATEGORY_LIST = ApiConstants.base_host + "/action/goods/category/list";
    //商家添加商品分类信息
    public static final String GOODS_CATEGORY_ADD = ApiConstants.base_host + "/action/goods/category/add";
    //商家修改商品分类信息
    public static final String GOODS_CATEGORY_MODIFY = ApiConstants.base_host + "/action/goods/category/modify";
    //商家删除自己的商品类别
    public static final String GOODS_CATEGORY_DELETE = ApiConstants.base_host + "/action/goods/category/delete";
    //商家获取商品列表
    public static final String GOODS_LIST = ApiConstants.base_host + "/action/goods/list";
    //商家获取商品详情
    public static final String GOODS_DETAIL = ApiConstants.base_host + "/action/goods/detail";
    //商家获取规格列表
    public static final String SHOP_SPECS_LIST = ApiConstants.base_host + "/action/shop/specs/list";
    //商家添加商品
    public static final String GOODS_ADD = ApiConstants.base_host + "/action/goods/add/v2";

    //商家添加规格
    public static final String SHOP_SPECS_ADD = ApiConstants.base_host + "/action/shop/specs/add";
    //商家修改商品
    public static final String GOODS_MODIFY = ApiConstants.base_host + "/action/goods/modify";

    //根据商家ID修改规格名称信息
    public static final String SHOP_SPECS_MODIFY = ApiConstants.base_host + "/action/shop/specs/modify";
    //商家删除商品方法
    public static final String GOODS_DELETE = ApiConstants.base_host + "/action/goods/delete";

    //商家获取所有在售商品
    public static final String GOODS_ALL_SELLING = ApiConstants.base_host + "/action/shop/goods/selling";
    //商家批量添加商品图片
    public static final String GOODS_IMAGE_ADD = ApiConstants.base_host + "/action/goods/image/add";
    //删除商品图片的方法
    public static final String GOODS_IMAGE_DELETE = ApiConstants.base_host + "/action/goods/image/delete";
    /**
     * Deletes an image that belongs to a shop spec. It sits under the /action/shop/specs prefix
     * next to SHOP_SPECS_DELETE below, which removes the spec itself.
     */
    public static final String SHOP_SPECS_IMAGE_DELETE = ApiConstants.base_host + "/action/shop/specs/image/delete";

    //商家删除规格
    public static final String SHOP_SPECS_DELETE = ApiConstants.base_host + "/action/shop/specs/delete";

    //商家添加商品规格  {goodsId（上传多个id以逗号分隔）, specsId, specsAttr}
    public static final String GOODS_SPECS_ADD = ApiConstants.base_host + "/action/goods/specs/add";
    //商家修改商品规格
    public static final String GOODS_SPECS_MODIFY = ApiConstants.base_host + "/action/goods/specs/modify";
    //商家删除商品规格
    public static final String GOODS_SPECS_DELETE = ApiConstants.base_host + "/action/goods/specs/delete";

    //商家修改商铺状态
    public static final String SHOP_STATUS_MODIFY = ApiConstants.base_host + "/action/shop/status/modify";

    //商家游戏列表
    public static final String SHOP_GAME_LIST = ApiConstants.base_host + "/action/shop/game/list";
    //游戏规则添加
    public static final String SHOP_GAME_RULE_ADD = ApiConstants.base_host + "/action/shop/game/rule/add";
    //游戏规则修改
    public static final String SHOP_GAME_RULE_MODIFY = ApiConstants.base_host + "/action/shop/game/rule/modify";
    //游戏规则删除
    public static final String SHOP_GAME_RULE_DEL = ApiConstants.base_host + "/action/shop/game/rule/delete";
    //游戏添加
    public static final String SHOP_GAME_ADD = ApiConstants.base_host + "/action/shop/game/add";
    //游戏删除
    public static final String SHOP_GAME_DEL = ApiConstants.base_host + "/action/shop/game/delete";
    //游戏修改
    public static final String SHOP_GAME_MODIFY = ApiConstants.base_host + "/action/shop/game/modify";
    //获取游戏详情
    public static final String ACTION_GAME_INFO = ApiConstants.base_host + "/action/game/info";
    //游戏商品列表
    public static final String SHOP_GAME_GOODS_LIST = ApiConstants.base_host + "/action/shop/game/goods/list";
    //商家修改游戏商品
    public static final String GAME_GOODS_MODIFY = ApiConstants.base_host + "/action/shop/game/goods/modify";
    //游戏商品添加
    public static final String GAME_GOODS_ADD = ApiConstants.base_host + "/action/shop/game/goods/add";
    //游戏商品删除
    public static final String GAME_GOODS_DEL = ApiConstants.base_host + "/action/goods/delete";

    //商家上传营业执照
    public static final String SHOP_LICENSEE_UPLOAD = ApiConstants.base_host + "/action/shop/license/upload";
    //商家获取营业执照
    public static final String SHOP_LICENSEE_GET = ApiConstants.base_host + "/action/shop/license/get";
    //个人中心获取
    public static final String USER_INFO_GET = ApiConstants.base_host + "/action/user/info/get";
    //个人中心设置保存
    public static final String USER_INFO_MODIFY = ApiConstants.base_host + "/action/user/info/modify";
    //商铺图片添加
    public static final String SHOP_IMAGE_ADD = ApiConstants.base_host + "/action/shop/image/add";
    //商铺图片修改
    public static final String SHOP_IMAGE_MODIFY = ApiConstants.base_host + "/action/shop/image/modify";
    //商铺图片删除
    public static final String SHOP_IMAGE_DELETE = ApiConstants.base_host + "/action/shop/image/delete";
    //商户图片类型删除
    public static final String IMAGE_TYPE_DELETE = ApiConstants.base_host + "/action/shop/image/type/delete";


    //----->--  我的设置
    public static final String getNewVersion = ApiConstants.base_host + "/action/version/get";//获取新版本

    /**
     * Route for submitting feedback. The settings group that starts with getNewVersion keeps its
     * mixed-case names and runs down to the printing routes at the end.
     */
    public static final String Feedback = ApiConstants.base_host + "/action/suggest/add";//意见反馈

    /**
     * Shop wallet route. The next two constants, for binding and withdrawal, are sub-paths of this
     * same /action/shop/wallet prefix.
     */
    public static final String ACTION_SHOP_WALLET = ApiConstants.base_host + "/action/shop/wallet";//商家钱包

    /**
     * Wallet binding route, a child path of ACTION_SHOP_WALLET. If the wallet prefix is renamed,
     * this path has to be edited as well, because it is written out in full.
     */
    public static final String SHOP_WALLET_BIND = ApiConstants.base_host + "/action/shop/wallet/bind";//钱包绑定

    /**
     * Withdrawal route under the same wallet prefix, and the last of the three wallet paths here.
     */
    public static final String SHOP_WALLET_POP = ApiConstants.base_host + "/action/shop/wallet/pop";//钱包提现


    /**
     * Reads the shop's configuration. This is a separate route from SHOP_INFO and SHOP_MODIFY,
     * which read and change the shop record.
     */
    public static final String ACTION_SHOP_SETTINGS = ApiConstants.base_host + "/action/shop/settings";//商家配置信息获取

    /**
     * Uploads the home-page image. It is separate from SHOP_IMAGE_ADD, SHOP_IMAGE_MODIFY and
     * SHOP_IMAGE_DELETE, which manage the shop image list.
     */
    public static final String ACTION_SHOP_IMAGE_UPLOAD = ApiConstants.base_host + "/action/shop/image/upload";//主页图片上传

    /**
     * Reads the receipt printing setup. SHOP_PRINT_SETTING below writes it, using the same
     * /action/shop/print prefix with get and modify suffixes.
     */
    public static final String GET_SHOP_PRINT = ApiConstants.base_host + "/action/shop/print/get";//小票打印信息获取

    /**
     * Writes the printing setup that GET_SHOP_PRINT reads. Like every field here, its value is
     * fixed once the class is initialised.
     */
    public static final String SHOP_PRINT_SETTING = ApiConstants.base_host + "/action/shop/print/modify";//小票打印设置
}
