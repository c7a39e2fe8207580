/*
 * Parsed order-detail reply: one large read-only InfoBean plus nested beans for chat accounts,
 * booked specs and order goods. Every field has only a getter, so the object is a snapshot of the
 * server reply. Primitive fields read 0 when the reply omits them. Boxed ones such as totalMoney,
 * packetPrice, isRefundApply and the time values read null and must be checked before unboxing or
 * arithmetic. SpecsBean is the row type RoomAdapter shows, and gameAward reuses GameAwardBean.
 */
package com.jalvavik.bdsh.bean;

import com.jalvavik.shop.bean.GameAwardBean;

import java.util.List;

/**
 * 订单详情：status 为 1 时 info 为订单，否则 error 为错误信息
 */
public class OrderDetailBean {

    private int status;
    private String error;
    private InfoBean info;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        /**
         * Text, matching the String orderNo that the order action calls take.
         */
        private String orderNo;
        /**
         * A primitive long here, while every API wrapper takes shopId as a String, so convert it
         * before sending.
         */
        private long shopId;
        private String shopName;
        private String shopPhone;
        private String buyer;
        private String telephone;
        private String address;
        private String address2;//门牌号/公司名
        /**
         * Boxed coordinates that are null when the reply has no location, so check both before
         * using them as a pair.
         */
        private Double lat;
        private Double lng;
        /**
         * Primitive, so a missing status reads 0 and cannot be told apart from a real 0.
         */
        private int orderStatus;
        private String orderStatusName;
        /**
         * Boxed, so null means no refund state was sent, which is different from all three coded
         * values.
         */
        private Integer isRefundApply;//1申请退款 2同意退款 3拒绝退款
        /**
         * Tracked separately from isRefundApply; also null when absent.
         */
        private Integer isPartCancelApply;//1申请部分退款 2同意部分退款 3拒绝部分退款
        private String cancelReason;//退款原因
        /**
         * Same field name that the refuse calls post as reBackReason.
         */
        private String reBackReason;//拒绝原因
        private String payType;
        private String payType2;
        /**
         * Primitive, so a missing value reads 0, which is the delivery case.
         */
        private int isZiQu;//0配送到家 1顾客到店
        /**
         * A primitive long, so an absent value also reads 0 and looks the same as the
         * as-soon-as-possible case.
         */
        private long ziQuTime;//自取/期望送达时间，0为尽快
        private Integer isAppointment;//是否预约单
        /**
         * Boxed Long that is null whenever omitted, as are the two finish times below, so guard
         * before formatting.
         */
        private Long createTime;
        private Long postmanFinishTime;
        private Long shopFinishTime;
        private int agentPostmanOverTime;//配送超时时长(分钟)
        /**
         * Boxed, so a missing day number is null rather than 0.
         */
        private Long preDayNo;//当日序号
        private String note;
        private int totalCount;
        /**
         * totalMoney is a boxed Double and can be null, while totalPrice and the money fields
         * below it are primitives that read 0.0 when absent. Sums that mix them need a null check
         * on totalMoney first.
         */
        private Double totalMoney;//总价
        private double totalPrice;//实付款
        private double totalGoodsMoney;
        private double awardMoney;
        private double platformAwardMoney;
        private double shopAwardMoney;
        private double shopMoney;//商家收入
        /**
         * packetPrice, deliveryPrice, the yunFei fields and canJuPrice are all boxed. Unboxing one
         * that is null throws, for example packetPrice + 1.0 when the packet fee is missing.
         */
        private Double packetPrice;//打包费
        private Double deliveryPrice;//运费
        private Double originalYunFei;//原运费
        private Double originalYunFeiShop;//商家承担运费
        private Double canJuPrice;//餐具金额
        /**
         * Boxed count that is null when absent.
         */
        private Integer canJuCount;//餐具数量
        private String postmanName;
        private String postmanPhone;
        private String postFailReason;
        /**
         * Null when the reply carries no chat accounts.
         */
        private HxAccountInfoVOBean hxAccountInfoVO;
        private List<GameAwardBean> gameAward;
        /**
         * Lists stay null, not empty, when the reply omits them. RoomAdapter accepts a null specs
         * list as zero rows.
         */
        private List<SpecsBean> specs;
        private List<GoodsBean> goods;

        public String getOrderNo() {
            return orderNo;
        }

        public long getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public String getBuyer() {
            return buyer;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getAddress() {
            return address;
        }

        public String getAddress2() {
            return address2;
        }

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public Integer getIsRefundApply() {
            return isRefundApply;
        }

        public Integer getIsPartCancelApply() {
            return isPartCancelApply;
        }

        public String getCancelReason() {
            return cancelReason;
        }

        public String getReBackReason() {
            return reBackReason;
        }

        public String getPayType() {
            return payType;
        }

        public String getPayType2() {
            return payType2;
        }

        public int getIsZiQu() {
            return isZiQu;
        }

        public long getZiQuTime() {
            return ziQuTime;
        }

        public Integer getIsAppointment() {
            return isAppointment;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public Long getPostmanFinishTime() {
            return postmanFinishTime;
        }

        public Long getShopFinishTime() {
            return shopFinishTime;
        }

        public int getAgentPostmanOverTime() {
            return agentPostmanOverTime;
        }

        public Long getPreDayNo() {
            return preDayNo;
        }

        public String getNote() {
            return note;
        }

        public int getTotalCount() {
            return totalCount;
        }

        /**
         * Returns the boxed total unchanged; assigning a null result to a double throws.
         */
        public Double getTotalMoney() {
            return totalMoney;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public double getTotalGoodsMoney() {
            return totalGoodsMoney;
        }

        public double getAwardMoney() {
            return awardMoney;
        }

        public double getPlatformAwardMoney() {
            return platformAwardMoney;
        }

        public double getShopAwardMoney() {
            return shopAwardMoney;
        }

        public double getShopMoney() {
            return shopMoney;
        }

        public Double getPacketPrice() {
            return packetPrice;
        }

        public Double getDeliveryPrice() {
            return deliveryPrice;
        }

        public Double getOriginalYunFei() {
            return originalYunFei;
        }

        public Double getOriginalYunFeiShop() {
            return originalYunFeiShop;
        }

        public Double getCanJuPrice() {
            return canJuPrice;
        }

        public Integer getCanJuCount() {
            return canJuCount;
        }

        public String getPostmanName() {
            return postmanName;
        }

        public String getPostmanPhone() {
            return postmanPhone;
        }

        public String getPostFailReason() {
            return postFailReason;
        }

        public HxAccountInfoVOBean getHxAccountInfoVO() {
            return hxAccountInfoVO;
        }

        public List<GameAwardBean> getGameAward() {
            return gameAward;
        }

        public List<SpecsBean> getSpecs() {
            return specs;
        }

        /**
         * May be null, so iterate only after a null check.
         */
        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * 买家和配送员的聊天账号
         */
        public static class HxAccountInfoVOBean {
            /**
             * Plain strings with getters only; each one may be null when the reply omits it.
             */
            private String username;
            private String name;
            private String postmanUsername;
            private String postmanName;

            public String getUsername() {
                return username;
            }

            public String getName() {
                return name;
            }

            public String getPostmanUsername() {
                return postmanUsername;
            }

            public String getPostmanName() {
                return postmanName;
            }
        }

        /**
         * 预订的房间/桌位
         */
        public static class SpecsBean {
            /**
             * Only the name is kept, and RoomAdapter shows it as one row.
             */
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * 订单商品
         */
        public static class GoodsBean {
            /**
             * A primitive long, so a missing id reads 0.
             */
            private long goodsId;
            private String name;
            private String specs;//规格
            private String goodsAttrVals;//属性
            /**
             * No line total is stored, so a caller multiplies by totalCount: 12.5 × 2 gives 25.0.
             */
            private double goodsPrice;
            private int totalCount;
            /**
             * Public field with no getter, read directly. Being primitive, an absent value reads
             * 0, meaning not discounted.
             */
            public int isZhekou;//1为折扣商品

            public long getGoodsId() {
                return goodsId;
            }

            public String getName() {
                return name;
            }

            public String getSpecs() {
                return specs;
            }

            public String getGoodsAttrVals() {
                return goodsAttrVals;
            }

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public int getTotalCount() {
                return totalCount;
            }
        }
    }
}
