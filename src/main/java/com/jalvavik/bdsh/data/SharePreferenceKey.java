/*
 * Declares String key names, each identifying one stored value, as interface constants that are
 * implicitly public static final. Nothing here reads or writes; the constants only fix the exact
 * text of each key. Many values repeat keys from SYS_SETTING_MOBILE_CODE with identical text. Two
 * constants here share one value, so the same entry is reached under either name.
 */
package com.jalvavik.bdsh.data;

public interface SharePreferenceKey {
    // main Url
    String base_host = "base_host";

    String sellCountType = "sellCountType";

    String app_tag = "app_tag";

    String access_token = "access_token";

    /**
     * Shares the value "username" with userIdentify below, so both constants address one entry; a
     * write through either replaces what the other reads.
     */
    String username = "username";

    String urgentDeliveryPrice = "urgentDeliveryPrice";

    /**
     * The value is camelCase while the constant name is upper case; the value, not the constant
     * name, is the key.
     */
    String SHOP_CATEGORY = "shopCategory";

    /**
     * 新版后台，活动管理，是否显示拼团
     */
    String SHOW_NEW_ACTIVITY_MANAGEMENT = "showNewActivityManagement";

    String PRINT_NUM = "printNum";

    String hxAccount = "hxAccount";

    String hxPassword = "hxPassword";

    String name = "name";

    String money = "money";

    String agentId = "agentId";

    String password = "password";

    String address = "address";

    String deliveryRange = "deliveryRange";

    String shippingaddress = "shippingaddress";

    /**
     * Same text as SYS_SETTING_MOBILE_CODE.shopAutomaticTransfer.
     */
    String shopAutomaticTransfer = "shopAutomaticTransfer";

    String avatar = "avatar";

    String logincity = "logincity";

    String USER_SELECTED_CITY = "userSelectedCity";

    String USER_SELECTED_ADDRESS = "userSelectedAddress";

    String USER_SELECTED_LAT = "userSelectedLat";

    String USER_SELECTED_LNG = "userSelectedLng";

    String SYS_API_VERSION = "sysApiVersion";

    String hasOrder = "hasOrder";

    String shopId = "shopId";

    String SHOP_LNG = "shoplng";

    String SHOP_LAT = "shoplat";

    String isNewVersionPage = "isNewVersionPage";

    /**
     * WXAPPID's value is upper case, while WXAPP_SECRET's is the camelCase wxAppSecret; each must
     * be used with exactly its own spelling.
     */
    String WXAPPID = "WXAPPID";

    String area_code = "area_code";

    /**
     * CLOTHING, Is_Work, IS_BLUETOOTH, SOUND_URL, WIFI_PEINTER_START and WIFI_PEINTER_ID use
     * values written exactly like their constant names, upper case included.
     */
    String CLOTHING = "CLOTHING";

    //服装分区
    String HIDE_PART_NUMBER = "hidePartNumber";

    String Is_Work = "Is_Work";

    String PRINT_FORMAT = "printFormat";

    String PRINT_PORT_TYPE = "printPortType";

    String PRINT_PRINTER_ID = "printPrinterId";

    String PRINT_NOTE = "printNote";

    String RICH_TEXT_YINSI = "richTextYinsi";

    String RICH_TEXT_FUWU = "richTextFuwu";

    String RICH_TEXT_REGISTER = "richTextRegister";

    String RICH_TEXT_AGREEMENT = "richTextAgreement";


    String WXAPP_SECRET = "wxAppSecret";

    // 订单是否自动刷新
    String ORDER_AUTO_REFRESH = "ORDER_AUTO_REFRESH";

    String NEW_ORDER_ALARM = "newOrderAlarm";//订单提醒

    // 是否开启自动打印
    String NEW_ORDER_AUTO_PRINT = "newOrderAutoPrint";
    /**
     * A separate key from NEW_ORDER_AUTO_PRINT: the values differ by the _or suffix, so each names
     * its own entry.
     */
    String NEW_ORDER_AUTO_PRINT_OR = "newOrderAutoPrint_or";

    // 自动接单时间
    String autoApplyTime = "autoApplyTime";

    // 是否启用自动接单
    String NEW_ORDER_AUTO_APPLY = "newOrderAutoApply";

    /**
     * Distinct from IS_START_BLUE_PRIENT below; the two values name separate entries.
     */
    String IS_BLUETOOTH = "IS_BLUETOOTH";
    //是否开启蓝牙
    String IS_START_BLUE_PRIENT = "isStartBluePrient";
    /**
     * 记录当前用户的账号密码
     */
    String userIdentify = "username";
    /**
     * 是否记录当前用户的账号密码
     */
    String IS_REMEMBER_PASSWORD = "isRememberPassword";

    String SOUND_URL = "SOUND_URL";

    /**
     * 启用自动关闭店铺功能
     */
    String AUTO_CLOSE = "autoClose";

    /**
     * 免费接入会有一张空白广告图，需要和有实际广告的情况进行分别处理
     */
    String LAST_POP_TYPE = "lastPopType";

    //是否开启到店
    String IS_DAO_DIAN = "isDaodian";
    //是否开启配送
    String IS_PEI_SONG = "isPeisong";


    //是否启动打印服务
    String WIFI_PEINTER_START="WIFI_PEINTER_START";

    //服务的打印机id
    String WIFI_PEINTER_ID="WIFI_PEINTER_ID";

    //打印蓝牙地址
    String PRINT_BLUETOOTH_ADDRESS="printBluetoothAddress";

    //是否为印币
    String isHm="isHm";
    //货币单位
    String currencyUnit="currencyUnit";

    //补单
    String appointmentDate="appointmentDate";
    /**
     * Same text as SYS_SETTING_MOBILE_CODE.HASREFUNDORDERLIST, though the constant names differ.
     */
    String HAS_REFUND_ORDER_LIST="hasRefundOrderList";//已申请退款
    // 此商家是否开启最小购买数量功能
    String HAS_MIN_BUY_COUNT = "shopHasMinBuyCount";

    //开启验证登录二次密码的功能
    String IS_VERIFY_PASSWORD = "isVerifyPassword";
    /**
     * Same value as SYS_SETTING_MOBILE_CODE.SET_DEFAULT_AREA_CODE.
     */
    String SET_DEFAULT_AREA_CODE = "setDefaultAreaCode";

    // 当商家安装并使用当前版本后，将true记录在本地，以备下次对话框提醒使用
    String HAVE_SWITCHED_LANGUAGES = "haveSwitchedLanguages";

    //默认显示切换语言的通知提示框
    String isInstalled = "isInstalled";

    String isOpenIntegral = "isOpenIntegral";



    String refreshSysNoticeTimeStamp="refreshSysNoticeTimeStamp";


    String useMainCurrencyPop="useMainCurrencyPop";//老客商家含商品店铺收银员开启设置后，收银员结算是否需要选择主币别或者商品币别，此字段为true时需要
    String isPrintQRCode="isPrintQRCode";//是否打印包含二维码小票


    String sameLanguage="sameLanguage";
    String DEV_JSON="devJson";
    String isShowZhekouTip="isShowZhekouTip";
    String isAutoZhekouGood="isAutoZhekouGood";
    String postmanMustDeposit="postmanMustDeposit";
    String exchangeRate="exchangeRate";

    String isCashOnDelivery="isCashOnDelivery";// 商家是否开启货到付款

    // 低速输入慢传照片参数
    String SHOP_ALBUM_PARAM = "shopAlbumParam";

    String isInsertContacts="isInsertContacts";//店铺后台抢单管理功能

    String user_type = "user_type";// 判断店员权限还是老板权限
    String shop_type = "shop_type";// 用来判断店铺在自提界面还是掌柜接单界面

    String useOriginalMaterial="useOriginalMaterial";//商家选择购物车是使用原料还是商品进行购物车
    String doorRefreshTime="doorRefreshTime";

    String telPhone="telPhone";//用户登录设置默认选中账号
    String shopDeliveryPriceType= "shopDeliveryPriceType";//shopDeliveryPriceType（运费计算类型，先选的运费计算类型）
    String CUSTOM_SYSTEM_TYPE="customSystemType";//在线订单设置界面

    String SHOP_AUTO_CLOSE_MODE="shopAutoCloseMode";//商铺自动关闭类型 "Whether"-营业打烊   "Time"-时间周期关闭

    String daoDianVerifyLength="daoDianVerifyLength";//到店审核的验证码长度

    String isSelfPost="isSelfPost";//商家入驻是否是自提

    /**
     * 功能模块--终端
     * <p>
     * 商家是否有退款成功后可退回代金券操作   0没有  1有
     */
    String HAS_ZIQU_AWARD = "hasZiQuAward";

    /**
     * Same text as SYS_SETTING_MOBILE_CODE.HAS_ZIQU_VERFICATION.
     */
    String HAS_ZIQU_VERFICATION = "hasZiQuVerification";

    String appointAfterDate = "appointAfterDate";
    String awardAndSaleModel = "awardAndSaleModel";
    String province = "province";
    /**
     * Same value as SYS_SETTING_MOBILE_CODE.SHOP_CAN_SEE_USER_INFO, under a camelCase constant
     * name here.
     */
    String shopCanSeeUserInfo = "shopCanSeeUserInfo";
    String useMainCurrencyPay = "useMainCurrencyPay";

    // 与SYS_SETTING_MOBILE_CODE对应的系统配置
    String HASCLOUDMANAGER = "hasCloudManager";
    /**
     * Like HASCLOUDMANAGER above, most constants from here on carry both the name and the value of
     * a SYS_SETTING_MOBILE_CODE constant, so the same identifier gives the same string in either
     * place; changing a value on one side alone breaks that pairing.
     */
    String HASSHOPMANJIAN = "hasShopManJian";
    String HASSHOPMANZENG = "hasShopManZeng";
    String HASSHOPSHOUDANJIAN = "hasShopShoudanJian";
    String HASSHOPSHOUDANZENG = "hasShopShoudanZeng";
    String HASWEIGHTCOST = "hasWeightCost";
    String HAS_GOODS_CATEGORY_BANNER = "hasGoodsCategoryBanner";
    String HAS_GOODS_DETAILS_IMAGE = "hasGoodsDetailsImg";
    String HAS_HX_CHART = "hasHXChart";
    String HAS_INVENTORY_VALUATION = "hasInventoryValuation";
    String HAS_NOT_SHOW_CHINESE_MONEY = "hasNotShowChineseMoney";
    String HAS_PARTIAL_REFUND = "hasPartialRefund";
    String HAS_SECONDARY_CLASS = "hasSecondaryClass";
    String HAS_SHOP_ALBUM = "hasShopAlbum";
    String HAS_SHOP_BANNER = "hasShopBanner";
    String HAS_SHOP_DISTRIBUTION_FEE_SETTINGS = "hasShopDistributionFeeSettings";
    /**
     * The value matches SYS_SETTING_MOBILE_CODE.SHOP_HAS_WX_SHOPQRCODE, although this constant
     * name drops the SHOP_ prefix.
     */
    String HAS_WX_SHOPQRCODE = "shopHasWXShopQRCode";
    String HAS_XIAN_GOU = "hasXianGou";
    String IS_MANUAL_WORK = "isManualWork";
    String IS_SHOW_GROUP_MODULE = "isShowGroupModule";
    String IS_SHOW_INTERNATIONAL = "isShowInternational";
    /**
     * The value differs from NEW_ORDER_ALARM's newOrderAlarm by the HD suffix, so the two name
     * separate entries.
     */
    String NEW_ORDER_ALARM_HD = "newOrderAlarmHD";
    String SHOP_BTN_SHOW_STYLE = "shopButtonShowStyle";
    String SHOP_HAS_COUPON = "shopHasShopCoupon";
    String SHOP_HAS_GOODS_EDIT = "shopHasGoodsEdit";
    String SHOP_HAS_PAY_PACKET = "shopHasPayFinishPacket";
    String SHOP_HAS_REGISTER = "shopHasRegister";
    String SHOP_ORDER_IS_TASKLIST = "shopOrderIsTaskList";
    String SHOP_REFUND_PART_DIY = "shopRefundPartDIY";
    String SHOP_SETTING_HAS_PACKET = "shopSettingHasPacket";
    String SHOP_SETTING_HAS_QI_SONG_FEI = "shopSettingHasQiSongfei";
    String SHOP_SETTING_HAS_SHOP_TYPE = "shopSettingHasShopType";
    String SHOP_SETTING_HAS_YUN_FEI = "shopSettingHasYunfei";
    String SHOP_WALLET_POP_HAS_ALI = "shopWalletPopHasAli";
    String SHOP_WALLET_POP_HAS_CARD = "shopWalletPopHasCard";
    String SHOP_WALLET_POP_HAS_WX = "shopWalletPopHasWx";
}
