/*
 * Gson model for a response that lists an order's partial refund requests, each with its amount,
 * reasons, state and refunded goods.
 */
package com.jalvavik.shop.bean;

import java.util.List;

/**
 * 订单的部分退款申请列表
 */
public class RefundOrderInfoListBean {

    /**
     * An int, so a missing status reads as 0 rather than null.
     */
    private int status;
    private String error;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一次部分退款申请，isPartCancelApply 1 申请中，2 已同意，3 已拒绝
     */
    public static class DataBean {

        private String orderNo;//退款单号
        /**
         * Boxed, so it stays null when the field is absent and must be checked before unboxing.
         */
        private Double backTotalMoney;//退款金额
        private String backReason;//退款原因
        private String reBackReason;//拒绝原因
        /**
         * Reads as 0 when missing, which is none of the three listed states.
         */
        private int isPartCancelApply;
        private List<CancelGoodsListBean> cancelGoodsList;

        public String getOrderNo() {
            return orderNo;
        }

        public Double getBackTotalMoney() {
            return backTotalMoney;
        }

        public String getBackReason() {
            return backReason;
        }

        public String getReBackReason() {
            return reBackReason;
        }

        public int getIsPartCancelApply() {
            return isPartCancelApply;
        }

        public List<CancelGoodsListBean> getCancelGoodsList() {
            return cancelGoodsList;
        }

        /**
         * 退款的商品
         */
        public static class CancelGoodsListBean {

            private long goodsId;
            private String goodsName;
            private Double goodsPrice;
            private int backTotalCount;//退款数量

            public long getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            /**
             * Boxed like the refund total, so it is null when absent.
             */
            public Double getGoodsPrice() {
                return goodsPrice;
            }

            public int getBackTotalCount() {
                return backTotalCount;
            }
        }
    }
}
