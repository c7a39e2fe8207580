/*
 * Reads and writes the app's local settings, one getter or setter per key, nearly all through a
 * private get/put pair that opens a fresh SharePreferenceUtils on the application instance for
 * every call. Nothing is cached in this class, so each read goes to the store and sees the last
 * write. Each getter supplies its own default for a key that was never written. Most shop switches
 * are strings tested elsewhere against "0"/"1", while a few settings use the store's int or
 * boolean forms instead.
 */
package com.jalvavik.shop.utils;

import com.jalvavik.bdsh.appConfig.MyApplication;
import com.jalvavik.bdsh.data.SharePreferenceKey;
import com.jalvavik.bdsh.utils.SharePreferenceUtils;

/**
 * 本地设置的读写，每项对应一个 SharePreferenceKey
 * 开关类的设置用 "0"/"1"，未设置时按关闭处理
 */
public class SharePreferenceMethodUtils {

    /**
     * Built anew on every call, so these static methods keep no reference of their own between
     * calls.
     */
    private static SharePreferenceUtils sp() {
        return new SharePreferenceUtils(MyApplication.getInstance());
    }

    private static String get(String key, String def) {
        return sp().getString(key, def);
    }

    private static void put(String key, String value) {
        sp().putString(key, value);
    }

    // ---------- 账号 ----------
    public static String getAccessToken() {
        // Returns the empty string, not null, until a token has been stored. LoginTest relies on
        // this after a refused login.
        return get(SharePreferenceKey.access_token, "");
    }

    public static void putAccessToken(String token) {
        put(SharePreferenceKey.access_token, token);
    }

    public static String getShareShopID() {
        return get(SharePreferenceKey.shopId, "");
    }

    public static void putShareShopID(String shopId) {
        put(SharePreferenceKey.shopId, shopId);
    }

    public static String getShareUserName() {
        return get(SharePreferenceKey.username, "");
    }

    public static void putShareUserName(String username) {
        put(SharePreferenceKey.username, username);
    }

    /**
     * There is no matching getter, so the shown tests read the password back directly through its
     * key.
     */
    public static void putSharePassWord(String password) {
        put(SharePreferenceKey.password, password);
    }

    /**
     * 店员或老板，默认0
     */
    public static int getShareUserType() {
        return sp().getInt(SharePreferenceKey.user_type, 0);
    }

    // ---------- 应用 ----------
    public static boolean getIsInstalled() {
        // False until something marks the app installed. MainActivityTest expects the first
        // MainActivity start to set it.
        return sp().getBoolean(SharePreferenceKey.isInstalled, false);
    }

    public static void putIsInstalled(boolean installed) {
        sp().putBoolean(SharePreferenceKey.isInstalled, installed);
    }

    public static String getSysSameLanguage() {
        // Falls back to "cn" when no language has been stored.
        return get(SharePreferenceKey.sameLanguage, "cn");
    }

    public static void putSysSameLanguage(String language) {
        put(SharePreferenceKey.sameLanguage, language);
    }

    public static String getCurrencyUnit() {
        // Falls back to the yuan sign when no unit is stored. This class has no setter for it.
        return get(SharePreferenceKey.currencyUnit, "¥");
    }

    // ---------- 新订单 ----------
    public static boolean getNewOrderAlarm() {
        // Off by default. MainActivityTest expects the first MainActivity start to turn it on, and
        // a later false to survive further starts.
        return sp().getBoolean(SharePreferenceKey.NEW_ORDER_ALARM, false);
    }

    public static void putNewOrderAlarm(boolean alarm) {
        sp().putBoolean(SharePreferenceKey.NEW_ORDER_ALARM, alarm);
    }

    public static boolean getNewOrderAutoPrint() {
        return sp().getBoolean(SharePreferenceKey.NEW_ORDER_AUTO_PRINT, false);
    }

    public static void putNewOrderAutoPrint(boolean autoPrint) {
        sp().putBoolean(SharePreferenceKey.NEW_ORDER_AUTO_PRINT, autoPrint);
    }

    /**
     * 是否自动接单 "0"/"1"
     */
    public static void putShareNewOrderAutoApply(String autoApply) {
        // There is no getter here. Tests read the value straight through NEW_ORDER_AUTO_APPLY, and
        // it stays absent when the shop info answer cannot be parsed.
        put(SharePreferenceKey.NEW_ORDER_AUTO_APPLY, autoApply);
    }

    // ---------- 打印 ----------
    public static String getPrintNum() {
        // Stored as a string, and "1" when never set. MainActivityTest expects "2" once the print
        // settings have been fetched.
        return get(SharePreferenceKey.PRINT_NUM, "1");
    }

    public static void putPrintNum(String num) {
        put(SharePreferenceKey.PRINT_NUM, num);
    }

    public static String getPrintNote() {
        return get(SharePreferenceKey.PRINT_NOTE, "");
    }

    public static void putPrintNote(String note) {
        put(SharePreferenceKey.PRINT_NOTE, note);
    }

    /**
     * Unlike the other getters, the default comes from the caller and is returned unchanged when
     * the key is unset.
     */
    public static String getPrintFormat(String def) {
        return get(SharePreferenceKey.PRINT_FORMAT, def);
    }

    public static int getPrintPrinterID() {
        return sp().getInt(SharePreferenceKey.PRINT_PRINTER_ID, 0);
    }

    public static int getPrintPortType() {
        return sp().getInt(SharePreferenceKey.PRINT_PORT_TYPE, 0);
    }

    /**
     * Empty when no printer address is stored. MainActivityTest stores one to make MainActivity
     * attempt a printer connection on start.
     */
    public static String getPrintBluetoothAddress() {
        return get(SharePreferenceKey.PRINT_BLUETOOTH_ADDRESS, "");
    }

    /**
     * 蓝牙打印机是否已连接
     */
    public static boolean getIsBlueTooth() {
        return sp().getBoolean(SharePreferenceKey.IS_BLUETOOTH, false);
    }

    /**
     * 是否启用蓝牙打印
     */
    public static boolean getIsStartBluePrint() {
        return sp().getBoolean(SharePreferenceKey.IS_START_BLUE_PRIENT, false);
    }

    /**
     * 小票是否提示折扣 0/1
     */
    public static int getIsShowZheKouTip() {
        return sp().getInt(SharePreferenceKey.isShowZhekouTip, 0);
    }

    // ---------- 店铺功能开关 ----------
    public static String getHasCloudManager() {
        // The feature switches from here on default to "0", meaning off, except
        // SHOP_HAS_GOODS_EDIT, which defaults to "1".
        return get(SharePreferenceKey.HASCLOUDMANAGER, "0");
    }

    public static String getHasHXChart() {
        return get(SharePreferenceKey.HAS_HX_CHART, "0");
    }

    public static String getHasSecondaryClass() {
        return get(SharePreferenceKey.HAS_SECONDARY_CLASS, "0");
    }

    public static String getHasShopAlbum() {
        return get(SharePreferenceKey.HAS_SHOP_ALBUM, "0");
    }

    public static String getShopAlbumParam() {
        return get(SharePreferenceKey.SHOP_ALBUM_PARAM, "");
    }

    public static String getHasZiQuVerification() {
        return get(SharePreferenceKey.HAS_ZIQU_VERFICATION, "0");
    }

    public static String getIsShowGroupModule() {
        return get(SharePreferenceKey.IS_SHOW_GROUP_MODULE, "0");
    }

    public static String getIsShowInternational() {
        return get(SharePreferenceKey.IS_SHOW_INTERNATIONAL, "0");
    }

    public static String getIsVerifyPassword() {
        return get(SharePreferenceKey.IS_VERIFY_PASSWORD, "0");
    }

    /**
     * 非 "0" 时可以编辑商品
     */
    public static String getShopHasGoodsEdit() {
        return get(SharePreferenceKey.SHOP_HAS_GOODS_EDIT, "1");
    }

    public static String getShopRefundPartDIY() {
        return get(SharePreferenceKey.SHOP_REFUND_PART_DIY, "0");
    }

    /**
     * 订单完成多少小时内商家可以看到买家电话
     */
    public static int getShopCanSeeUserInfo() {
        // Parsed from a string on every call, so the default "24" yields 24 hours. A stored value
        // that is not a whole number, such as "" or "24.5", makes Integer.parseInt throw
        // NumberFormatException to the caller.
        return Integer.parseInt(get(SharePreferenceKey.shopCanSeeUserInfo, "24"));
    }

    // ---------- 钱包 ----------
    public static String getShopWalletPopHasCard() {
        // The three wallet channel switches are "0"/"1" strings. LoginTest expects a successful
        // login to store "1" for the card channel.
        return get(SharePreferenceKey.SHOP_WALLET_POP_HAS_CARD, "0");
    }

    public static String getShopWalletPopHasAli() {
        return get(SharePreferenceKey.SHOP_WALLET_POP_HAS_ALI, "0");
    }

    public static String getShopWalletPopHasWx() {
        return get(SharePreferenceKey.SHOP_WALLET_POP_HAS_WX, "0");
    }

    public static String getLastPopType() {
        // Empty until putLastPopType stores a value.
        return get(SharePreferenceKey.LAST_POP_TYPE, "");
    }

    public static void putLastPopType(String type) {
        put(SharePreferenceKey.LAST_POP_TYPE, type);
    }

    /**
     * 0 按币别提现，1 按主币
     */
    public static int getUseMainCurrencyPop() {
        return sp().getInt(SharePreferenceKey.useMainCurrencyPop, 0);
    }
}
