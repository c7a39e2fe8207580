/*
 * Collects string codes naming payment methods, as interface constants that are implicitly public
 * static final.
 */
package com.jalvavik.bdsh.data;

public interface PAY_TYPE {

    /*=========================================支付相关========================================*/

    //钱包
    String WALLET="wallet";
    //银行卡
    String BANKCARD="bankCard";
    String ARRIVE="arrive";
    //阿里
    String ALI="ali";
    String ALIPAY="alipay";
    String ALIPAY_QR="alipay_qr";
    String ALIPAY_WAP="alipay_wap";
    /**
     * Unlike the named codes, ALYPAY_3 and WECHAT hold the digit strings "3" and "4".
     */
    String ALYPAY_3="3";

    //微信小程序支付value
    String WX_XCX="wx_xcx";

    //微信公众号支付value
    String WX_GZH="wx_gzh";

    //微信支付：扫码支付
    String WX_PUB_QR="wx_pub_qr";

    //微信支付：App支付
    String WX="wx";
    String WECHAT="4";

    //益益支付
    String YIYI="yiyi";
}
