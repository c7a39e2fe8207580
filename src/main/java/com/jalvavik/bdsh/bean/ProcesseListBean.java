/*
 * Holds a shop order-list reply as Gson parses it: status, error text, size and a list of order
 * rows. The fragments read status first and treat 1 as success. They then copy getData() into
 * their own lists, treating a null list as empty. The per-order fields feed the list adapters, and
 * orderStatus also decides between the ship and finish calls.
 */
package com.jalvavik.bdsh.bean;

import java.util.List;

/**
 * 商家订单列表(处理中、已完成、退款)：{"status":1,"size":n,"data":[订单...]}
 */
public class ProcesseListBean {

    private int status;
    private String error;
    /**
     * Parsed but has no getter, so the fragments shown take the count from the data list instead.
     */
    private int size;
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
     * One order row. Gson sets the private fields by name. The boxed Integer, Long and Double
     * fields stay null when the key is missing, while int and long fields fall back to 0, so only
     * the boxed getters need null checks.
     */
    public static class DataBean {
        private String orderNo;
        /**
         * HandleFragment.confirm sends orders with status 5 or 8 to the ship call and every other
         * status to the finish call.
         */
        private int orderStatus;
        private String orderStatusName;
        private int orderType;
        private long createTime;
        private long ziQuTime;//自取/送达时间，0为立即送达
        private long shopFinishTime;
        /**
         * Boxed, unlike shopFinishTime, so a missing value reads back as null rather than 0.
         */
        private Long postmanFinishTime;
        private Integer preDayNo;//当日序号
        private Integer isRefundApply;//1申请退款 2已退款 3拒绝
        private Integer isPartCancelApply;//部分退款 1申请中 2已通过 3已拒绝
        private Integer isZiQu;//1自取 3直邮
        private Integer isAppointment;//预订单
        private Integer agentPostmanOverTime;//配送时长(分钟)
        private int isUrgent;
        private int shopSelfPost;//0平台配送 1商家配送
        private String payType;
        private String address;
        private String telephone;
        private String buyer;
        private String note;
        private String postmanName;
        private Double shopMoney;
        private Double length;//距离(km)

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public int getOrderType() {
            return orderType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getZiQuTime() {
            return ziQuTime;
        }

        public long getShopFinishTime() {
            return shopFinishTime;
        }

        public Long getPostmanFinishTime() {
            return postmanFinishTime;
        }

        public Integer getPreDayNo() {
            return preDayNo;
        }

        public Integer getIsRefundApply() {
            return isRefundApply;
        }

        public Integer getIsPartCancelApply() {
            return isPartCancelApply;
        }

        public Integer getIsZiQu() {
            return isZiQu;
        }

        public Integer getIsAppointment() {
            return isAppointment;
        }

        public Integer getAgentPostmanOverTime() {
            return agentPostmanOverTime;
        }

        public int getIsUrgent() {
            return isUrgent;
        }

        public int getShopSelfPost() {
            return shopSelfPost;
        }

        public String getPayType() {
            return payType;
        }

        public String getAddress() {
            return address;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getBuyer() {
            return buyer;
        }

        public String getNote() {
            return note;
        }

        public String getPostmanName() {
            return postmanName;
        }

        public Double getShopMoney() {
            return shopMoney;
        }

        public Double getLength() {
            return length;
        }
    }
}
