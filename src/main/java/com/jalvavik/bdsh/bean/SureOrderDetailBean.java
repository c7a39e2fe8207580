/*
 * Holds the order-accept reply, filled by Gson by field name: a status code and error text.
 */
package com.jalvavik.bdsh.bean;

/**
 * 商家接单结果：status 为 1 成功，否则 error 为错误信息
 */
public class SureOrderDetailBean {

    private int status;
    private String error;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }
}
