/*
 * Gson model for one store promotion applied to an order, read through getters only.
 */
package com.jalvavik.shop.bean;

/**
 * 订单享受的店铺活动：gameType 1 满减，2 满赠，3 满减(其他)，4 满赠(其他)
 */
public class GameAwardBean {

    /**
     * An int, so a missing value reads as 0, which matches none of the listed types.
     */
    private int gameType;
    private String rang;//满多少
    private String award;//减多少
    private String goodsName;//赠品

    public int getGameType() {
        return gameType;
    }

    public String getRang() {
        return rang;
    }

    public String getAward() {
        return award;
    }

    public String getGoodsName() {
        return goodsName;
    }
}
