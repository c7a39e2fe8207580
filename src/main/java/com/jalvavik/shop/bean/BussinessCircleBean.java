/*
 * Gson model for the merchant's business-circle signing list. Each record holds its state, type,
 * rate and time, plus the circle's shop name and image.
 */
package com.jalvavik.shop.bean;

import java.util.List;

/**
 * 报名商户商圈列表
 * status "1" 为成功，data 为当前页的签约记录
 */
public class BussinessCircleBean {
    /**
     * A string, so compare it with equals against "1" rather than as a number.
     */
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        /**
         * Stored as text, so the listed values must be compared as strings such as "-10".
         */
        private String signState;//-10未签署 0正在签署 10已签署
        private String type;//1外卖 2团购
        private String shopDivideRate;//分成比例(%)
        /**
         * Milliseconds stored as a string; parse it before formatting it as a date.
         */
        private String createTime;//签约时间戳(毫秒)
        private SquareInfoBean squareInfo;

        public String getId() {
            return id;
        }

        public String getSignState() {
            return signState;
        }

        public String getType() {
            return type;
        }

        public String getShopDivideRate() {
            return shopDivideRate;
        }

        public String getCreateTime() {
            return createTime;
        }

        public SquareInfoBean getSquareInfo() {
            return squareInfo;
        }

        /**
         * 商圈基本信息
         */
        public static class SquareInfoBean {
            private String shopName;
            private String imageUrl;

            public String getShopName() {
                return shopName;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
