/*
 * Read-only holder for the login reply. status is boxed, so check it for null or compare with
 * equals before unboxing, and info stays null when the reply has none.
 */
package com.jalvavik.bdsh.bean;

/**
 * 登录返回
 * {"status":1,"info":{"token":"...","username":"...","shopId":"..."}} 或 {"status":0,"error":"..."}
 */
public class LoginBean {
    private Integer status;
    private String error;
    private InfoBean info;

    public Integer getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String token;
        private String username;
        private String shopId;//还没有店铺时为空或0

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }

        /**
         * Returned as a String, so check for both a missing value and the text "0".
         */
        public String getShopId() {
            return shopId;
        }
    }
}
