/*
 * Holds one receipt: order, shop and buyer fields plus a list of item lines. BTPrintUtils reads it
 * through the getters to lay out the receipt. Several fields are boxed, or compared against fixed
 * values, so that a null or unmatched value simply leaves its section off the receipt. Both
 * classes are Serializable so the bean can be passed in an Intent.
 */
package com.common.GPPrint;

import java.io.Serializable;
import java.util.List;

/**
 * 小票内容：订单详情页填写，交给蓝牙打印机打印，也作为 Intent 参数传给部分退款页
 */
public class PintInfoBean implements Serializable {

    /**
     * Public and read directly by BTPrintUtils; it must be the string 1, and so must the item's
     * isZheKou, for that item to carry the (折) mark.
     */
    public String isZhekou;//"1" 时标出折扣商品
    /**
     * Printed first, centered at double size.
     */
    private String title;//店铺名称
    private String shopPhone;
    private String buyer;
    private String buyerPhone;
    /**
     * Printed only for delivery orders, meaning isZiQu is anything other than 1.
     */
    private String buyerAddress;
    /**
     * Appended to buyerAddress after a space, only when it is non-empty and not the text null.
     */
    private String buyerRoomAddress;
    /**
     * Printed as the order number and also used as the QR code content; an empty value suppresses
     * the QR code.
     */
    private String orderNo;
    /**
     * Printed with a leading # only when it is non-empty and not the text null.
     */
    private String orderPreNo;//当日序号
    private String orderTime;
    /**
     * Its label is the pickup time or the delivery time, depending on isZiQu.
     */
    private String wantTime;//期望送达/自取时间
    private String totalCount;
    private String totalMoney;
    private String payMoney;
    /**
     * Printed as the delivery fee only for delivery orders.
     */
    private String deliveryMoney;
    /**
     * Printed on every receipt as the shop discount.
     */
    private String awardMoney;
    private String payType;
    /**
     * Printed only when it is non-empty and not the text null, and enlarged in the big layout.
     */
    private String note;
    /**
     * Printed above the shop phone whenever it is non-empty; unlike note, the text null is not
     * filtered out here.
     */
    private String descs;//小票备注
    /**
     * Null or 0 means no tableware line; when printed, canJuPrice appears beside the count.
     */
    private Integer canJuCount;
    private Double canJuPrice;
    /**
     * Null or 0 skips the packing fee line.
     */
    private Double packetPrice;
    /**
     * 1 means self pickup: it changes the header line and the time label and drops both the
     * delivery fee and the buyer address. The default 0 prints as a delivery order.
     */
    private int isZiQu;
    /**
     * Only the value 1 prints the appointment tag; null is allowed.
     */
    private Integer isAppointment;
    /**
     * Only the value 1 prints the refund request line; null is allowed.
     */
    private Integer isRefundApply;
    /**
     * Any value above 0 prints the partial refund notice.
     */
    private int isPartCancelApply;
    private int orderStatus;
    /**
     * The item lines; null prints no items.
     */
    private List<PintDetailBean> list;
    /**
     * Each entry is printed on its own line after the shop discount.
     */
    private List<String> gamesList;//活动

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public String getBuyer() {
        return buyer;
    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public String getBuyerAddress() {
        return buyerAddress;
    }

    public void setBuyerAddress(String buyerAddress) {
        this.buyerAddress = buyerAddress;
    }

    public String getBuyerRoomAddress() {
        return buyerRoomAddress;
    }

    public void setBuyerRoomAddress(String buyerRoomAddress) {
        this.buyerRoomAddress = buyerRoomAddress;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderPreNo() {
        return orderPreNo;
    }

    public void setOrderPreNo(String orderPreNo) {
        this.orderPreNo = orderPreNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getWantTime() {
        return wantTime;
    }

    public void setWantTime(String wantTime) {
        this.wantTime = wantTime;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getDeliveryMoney() {
        return deliveryMoney;
    }

    public void setDeliveryMoney(String deliveryMoney) {
        this.deliveryMoney = deliveryMoney;
    }

    public String getAwardMoney() {
        return awardMoney;
    }

    public void setAwardMoney(String awardMoney) {
        this.awardMoney = awardMoney;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDescs() {
        return descs;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }

    public Integer getCanJuCount() {
        return canJuCount;
    }

    public void setCanJuCount(Integer canJuCount) {
        this.canJuCount = canJuCount;
    }

    public Double getCanJuPrice() {
        return canJuPrice;
    }

    public void setCanJuPrice(Double canJuPrice) {
        this.canJuPrice = canJuPrice;
    }

    public Double getPacketPrice() {
        return packetPrice;
    }

    public void setPacketPrice(Double packetPrice) {
        this.packetPrice = packetPrice;
    }

    public int getIsZiQu() {
        return isZiQu;
    }

    public void setIsZiQu(int isZiQu) {
        this.isZiQu = isZiQu;
    }

    public Integer getIsAppointment() {
        return isAppointment;
    }

    public void setIsAppointment(Integer isAppointment) {
        this.isAppointment = isAppointment;
    }

    public Integer getIsRefundApply() {
        return isRefundApply;
    }

    public void setIsRefundApply(Integer isRefundApply) {
        this.isRefundApply = isRefundApply;
    }

    public int getIsPartCancelApply() {
        return isPartCancelApply;
    }

    public void setIsPartCancelApply(int isPartCancelApply) {
        this.isPartCancelApply = isPartCancelApply;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public List<PintDetailBean> getList() {
        return list;
    }

    public void setList(List<PintDetailBean> list) {
        this.list = list;
    }

    public List<String> getGamesList() {
        return gamesList;
    }

    public void setGamesList(List<String> gamesList) {
        this.gamesList = gamesList;
    }

    /**
     * 小票上的一行商品
     */
    public static class PintDetailBean implements Serializable {

        /**
         * Public and read directly by BTPrintUtils, where it only counts together with the
         * order-level isZhekou.
         */
        public String isZheKou;//"1" 为折扣商品
        private String id;//商品id
        private String name;
        /**
         * Price and quantity are kept as text and printed unchanged.
         */
        private String price;
        private String num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
