/*
 * Lists the String names of settings as public static final constants, several documented with the
 * meaning of their 0 or 1 values. Each value here also appears, with the exact same text, as a
 * constant in SharePreferenceKey, most often under the same constant name, so a setting name can
 * be matched to the stored key of the same spelling. The class holds no state and no methods. The
 * constants are compile-time values that using classes take in when they are compiled, so a
 * changed value needs those classes rebuilt.
 */
package com.jalvavik.bdsh.data;

/**
 * Where the paired constant names differ, the values still match: SHOP_HAS_WX_SHOPQRCODE pairs
 * with SharePreferenceKey.HAS_WX_SHOPQRCODE, HASREFUNDORDERLIST with HAS_REFUND_ORDER_LIST,
 * SHOP_CAN_SEE_USER_INFO with shopCanSeeUserInfo and DAODIANVERIFYLENGTH with daoDianVerifyLength.
 * Renaming a constant leaves the pairing intact, but changing a string value on one side alone
 * breaks the match with its counterpart. Names mix styles: most are upper case with underscores,
 * while shopAutomaticTransfer keeps the spelling of its own value.
 */
public class SYS_SETTING_MOBILE_CODE {

    /**
     * 自定义功能模块
     */
    public static final String CUSTOM_SYSTEM_TYPE = "customSystemType";

    /**
     * 商家是否有退款申请列表页   0没有  1有
     */
    public static final String HASREFUNDORDERLIST = "hasRefundOrderList";
    /**
     * 商家是否有云打印功能   0没有  1有
     */
    public static final String HASCLOUDMANAGER = "hasCloudManager";
    /**
     * 商家注册页     默认为0调用旧商家注册, 1调用商家入驻选择页面
     */
    public static final String SHOP_HAS_REGISTER = "shopHasRegister";


    /**
     * Has no note here; its value matches SharePreferenceKey.IS_MANUAL_WORK. Java compares strings
     * by exact, case-sensitive text, so "shopHasWXShopQRCode" and "shopHasWxShopQrCode" would be
     * two different keys, and every letter's case in these values matters.
     */
    public static final String IS_MANUAL_WORK = "isManualWork";
    /**
     * 当前店铺的自动关店方式  Whether或者Time
     */
    public static final String SHOP_AUTO_CLOSE_MODE = "shopAutoCloseMode";
    /**
     * 是否按照店铺中的按钮样式展示
     */
    public static final String SHOP_BTN_SHOW_STYLE = "shopButtonShowStyle";


    /**
     * 功能模块--终端
     * <p>
     * 商家是否有退款成功后可退回红包操作   0没有  1有
     */
    public static final String SHOP_SETTING_HAS_PACKET = "shopSettingHasPacket";
    /**
     * 功能模块--终端
     * <p>
     * 商家是否有启送费    0没有  1有
     */
    public static final String SHOP_SETTING_HAS_QI_SONG_FEI = "shopSettingHasQiSongfei";
    /**
     * 功能模块--终端
     * <p>
     * 商家是否有快递设置    0没有  1有
     */
    public static final String SHOP_SETTING_HAS_YUN_FEI = "shopSettingHasYunfei";
    /**
     * 功能模块--终端
     * <p>
     * 商家是否可以使用微信二维码收款    0没有  1有
     */
    public static final String SHOP_HAS_WX_SHOPQRCODE = "shopHasWXShopQRCode";
    /**
     * 功能模块--终端
     * <p>
     * 商家是否设置起送和运费与商户挂钩    0不是混挂     1是混挂
     */
    public static final String SHOP_SETTING_HAS_SHOP_TYPE = "shopSettingHasShopType";
    /**
     * 功能模块
     * <p>
     * 商家店员是否可以查看自己店铺成员的信息    0为不可以，1为可以
     */
    public static final String SHOP_CAN_SEE_USER_INFO = "shopCanSeeUserInfo";
    /**
     * 功能模块
     * <p>
     * 商家自动打包功能是否开启    0未开启，1为开起
     */
    public static final String shopAutomaticTransfer = "shopAutomaticTransfer";
    /**
     * 功能模块--终端
     * <p>
     * 店铺钱包keshipoip中是否有   微信转账
     */
    public static final String SHOP_WALLET_POP_HAS_WX = "shopWalletPopHasWx";
    /**
     * 功能模块--终端
     * <p>
     * 店铺钱包keshipoip中是否有   阿里转账
     */
    public static final String SHOP_WALLET_POP_HAS_ALI = "shopWalletPopHasAli";
    /**
     * 功能模块--终端
     * <p>
     * 店铺钱包keshipoip中是否有   银行卡转账
     */
    public static final String SHOP_WALLET_POP_HAS_CARD = "shopWalletPopHasCard";
    /**
     * 自定义--终端
     * <p>
     * 商品编辑界面，老客是否允许商品编号与条码，可以编辑
     */
    public static final String SHOP_HAS_GOODS_EDIT = "shopHasGoodsEdit";
    //商家是否有人工任务列表（true为有人工任务列表）
    public static final String SHOP_ORDER_IS_TASKLIST = "shopOrderIsTaskList";
    /**
     * 自定义--终端
     * <p>
     * 商家是否有支付后得红包
     */
    public static final String SHOP_HAS_PAY_PACKET = "shopHasPayFinishPacket";
    /**
     * 自定义--终端
     * <p>
     * 商家部分退，  是否可以DIY金额
     */
    public static final String SHOP_REFUND_PART_DIY = "shopRefundPartDIY";
    /**
     * 自定义--终端
     * <p>
     * 商家是否有包含优惠券
     */
    public static final String SHOP_HAS_COUPON = "shopHasShopCoupon";

    // 对应SharePreferenceKey.HAS_MIN_BUY_COUNT
    public static final String HAS_MIN_BUY_COUNT = "shopHasMinBuyCount";

    // 对应SharePreferenceKey.IS_VERIFY_PASSWORD
    public static final String IS_VERIFY_PASSWORD = "isVerifyPassword";

    // 对应SharePreferenceKey.IS_SHOW_GROUP_MODULE
    public static final String IS_SHOW_GROUP_MODULE = "isShowGroupModule";

    // 对应SharePreferenceKey.HAS_PARTIAL_REFUND
    public static final String HAS_PARTIAL_REFUND = "hasPartialRefund";

    // 是否启用登录后设置默认区号
    public static final String SET_DEFAULT_AREA_CODE = "setDefaultAreaCode";

    // 对应SharePreferenceKey.HAS_NOT_SHOW_CHINESE_MONEY
    public static final String HAS_NOT_SHOW_CHINESE_MONEY = "hasNotShowChineseMoney";


    // 对应SharePreferenceKey.HAS_INVENTORY_VALUATION
    public static final String HAS_INVENTORY_VALUATION = "hasInventoryValuation";

    // 对应SharePreferenceKey.IS_SHOW_INTERNATIONAL
    public static final String IS_SHOW_INTERNATIONAL = "isShowInternational";

    // 新版后台，活动管理，是否显示拼团
    public static final String SHOW_NEW_ACTIVITY_MANAGEMENT = "showNewActivityManagement";

    // 新版后台，商品管理，是否显示详情图片
    public static final String HAS_GOODS_DETAILS_IMAGE = "hasGoodsDetailsImg";

    // 新版后台，商品管理，是否可以选择商品分类banner
    public static final String HAS_GOODS_CATEGORY_BANNER = "hasGoodsCategoryBanner";

    // 是否有后台客服聊天的权限
    public static final String HAS_HX_CHART = "hasHXChart";

    // 是否启用抢购审核时修改页面提示
    public static final String HAS_ZIQU_VERFICATION = "hasZiQuVerification";

    // 对应SharePreferenceKey.HAS_SHOP_BANNER
    public static final String HAS_SHOP_BANNER = "hasShopBanner";

    // 对应SharePreferenceKey.HAS_SHOP_ALBUM
    public static final String HAS_SHOP_ALBUM = "hasShopAlbum";

    // 对应SharePreferenceKey.HAS_XIAN_GOU
    public static final String HAS_XIAN_GOU = "hasXianGou";

    // 对应SharePreferenceKey.HAS_SECONDARY_CLASS
    public static final String HAS_SECONDARY_CLASS = "hasSecondaryClass";

    // 对应SharePreferenceKey.HAS_SHOP_DISTRIBUTION_FEE_SETTINGS
    public static final String HAS_SHOP_DISTRIBUTION_FEE_SETTINGS = "hasShopDistributionFeeSettings";

    // 对应SharePreferenceKey.HASWEIGHTCOST
    public static final String HASWEIGHTCOST = "hasWeightCost";

    // 对应SharePreferenceKey.HASSHOPSHOUDANZENG
    public static final String HASSHOPSHOUDANZENG = "hasShopShoudanZeng";


    // 对应SharePreferenceKey.HASSHOPSHOUDANJIAN
    public static final String HASSHOPSHOUDANJIAN = "hasShopShoudanJian";
    // 对应SharePreferenceKey.HASSHOPMANZENG
    public static final String HASSHOPMANZENG = "hasShopManZeng";
    // 对应SharePreferenceKey.HASSHOPMANJIAN
    public static final String HASSHOPMANJIAN = "hasShopManJian";
    // 对应SharePreferenceKey.daoDianVerifyLength
    public static final String DAODIANVERIFYLENGTH = "daoDianVerifyLength";

}
