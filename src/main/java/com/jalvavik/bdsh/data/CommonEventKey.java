/*
 * Gathers int codes and String names used to tell events apart, with no behaviour of its own. As
 * interface fields they are implicitly public static final and are compile-time constants, so
 * classes that use them take in the values when they are compiled and need recompiling after a
 * value changes. Every int code is distinct, and a new code needs a value not already taken.
 */
package com.jalvavik.bdsh.data;

/**
 * 通用的事件key
 */
public interface CommonEventKey {

     /**
      * Codes are not declared in numeric order: 99 and 991 come first, while the run from 0 upward
      * starts further down.
      */
     int CHOOSE_GOODS_HEAD=99;
     int CHOOSE_GOODS_IMAGE=991;



     int UnreadMessagecount=9;
     int basicinfo=10;


     int logout=8;//退出登陆
     int SECOND_CATEGORY = 7;//新版   子分类更新
    /*=========================================Activity通讯========================================*/
     int goodsNo=0;//商品条码
     int goodsname=1;//商品名称
     int goodsprice=2;//商品的价格
     int goodsdescs=3;//商品的规格名称
     int choosereleaseadd=4;//通过id判断，回调上一个页面
     int chooseReleaselist=5;
     int releasegoods=6;//新发布商品时，刷新商品列表页面
     int editInfo=12;
     int shopName=13;
     int descs=14;//商品的规格名称
     int Decor=15;
     int DEL = 16;
     int tixian = 18;
     int guige=19;
     int bindzhifubao=17;
     int FINISH_ORDER=20;
     int BUSINESSDATE=21;
     int FREIGN=22;
     int STARTMANY=23;
     int WORKTIME=24;
     int DELTIME=25;
     int JDTIME=26;
     int JIEDANTIME=27;
     int PAAOINTMENT_DAYS=28;
     int PEISONG=29;
     int PEITIME=30;
     int YUTIME=31;
     int YUYUE=32;
     int CONSUMPTION=33;
     int H5=34;
     int HOUSENAME=35;
     int HOUSEDESC=36;
     int PRICE2 =37;
     int originalPrice=38;
     int KEYUETIME=39;
     int DELKEYUETIME =40;
     int WEBVIEWDATA=41;
     int SHOPPHONE=42;
     int SHOPADDRESS=43;
     int godoriginalPrice=44;
     int stock=45;
     int bindweixin=46;
     int EDITSEX=47;
     int WEBVIEW=48;
     int SHOPIMAGEUPLOAD=49;
     int SEARCH_ADDRESS_SELECT=50;
     int SHOPIMAGEFINISH=51;
     int WEB_VIEW_BACK=52;
     int NEW_ORDER_ALARM=53;
     int NEW_ORDER_AUTO_PRINT=54;
     int NEW_ORDER_AUTO_APPLY=55;
     int SET_PRINT=56;
     int BASIC_GOOD=57;
     int GOOD_CODE=58;
     int SHOPAFFICHE=59;
     int HUODONG_NAME=60;
     int HUODONG_TIME=61;
     int HUODONG_TYPE=62;
     int HUODONG_RULE_NAME=63;
     int HUODONG_RULE_Rang=64;
     int HUODONG_RULE_PlatformAward=65;
     int HUODONG_RULE_ShopAward=66;
     int HUODONG_RULE=67;
     int HUODONG=68;
     int HUODONG_GOODS=69;
     int HUODONG_RULE_GOODSID=70;
     int DELIVERY_DAYS=71;
     int PACKET_Price=72;
     int bindbank=73;
     int packetPrice=74;
     int EXPRESS=75;
     int PAY_CALLBACK_SUCCESS=76;
     int PAY_SUCCESS=77;
     int PAY_FAIL=78;
     int PAY_CANCEL=79;
     int LAOKE_EXPRESS=80;
     int goodsnameLang=81;
     int goodsdescsLang=82;
     /**
      * Takes 114, out of sequence with its neighbours in the 80s, so reading down the list by
      * position does not show which values are used.
      */
     int NEW_ORDER_ALARM_HD=114;
     int REFREHH5=83;
     int hasNewHxMessageList=84;
     int closeHxChatActivity=85;
     int CLOSE_ALL_WEBVIEW=86;
    int goods_iszhekou=87;
    int coloseGoods=88;
     int ORDER_AUTO_REFRESH=89;
     int XIANGOUGOODS=90;
     int GOODWEIGHT=91;//快递-商品重量
    int GUIGE_GOODWEIGHT=92;//快递-商品规格重量
     int SET_PRINT_FORMAT=93;
     int REFRESH_PAGE=94;
    int HAS_REFUND=95;
    int HAS_NO_REFUND=96;
    int GO_TO_REFUND=97;
    int GOOD_NAME_LANGUAGE=98;
    int GET_WXOPENID=100;
    int H5_REQUEST_PASS_THROUGH=101;
    int ATTRIBUTE_MULTILINGUAL_NAME=102;
    int ATTRIBUTE_MULTILINGUAL_NAME_VALUE=103;
    int SELECT_COUNTRY=104;
    int GROUP_NAME=105;
    int GROUP_PRICE=106;
    int GROUP_INTRODUCTION=107;
    int GROUP_DETAILS=108;
    int GROUP_NOTICE=109;
    int DEAD_LINE=110;
    /**
     * MINBUYCOUNT and USAGE_TIME are declared with 112 before 111.
     */
    int MINBUYCOUNT=112;
    int USAGE_TIME=111;
    int ZQ_DISCOUNT=113;

    int GOODS_ATTR_SAVE = 115;//保存商品属性H5和app交互
    int SYS_SETTINGS_MOBILE_LOAD = 200;//获取系统配置更新
    int SHOP_INFO_GET = 210;//获取店铺信息


    /**
     * Far above every other code, so it stays clear of the small sequential values.
     */
    int QR_SCAN_RESULT = 10000001;

    /**
     * Declared after QR_SCAN_RESULT but takes 156, inside the range of the smaller codes, where it
     * is still unique.
     */
    int CHANGE_PRINTER=156;



    //自定义相关
    String updateMainMessageCount="updateMainMessageCount";//消息变化需要既程序刷新消息数



    /**
     * Each String value is spelled exactly like its constant name, as with updateMainMessageCount
     * above.
     */
    String hasNewHxMessage="hasNewHxMessage";
    String hasNewMessage="hasNewMessage";
    String loginInitHx="loginInitHx";
}
