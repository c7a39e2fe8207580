/*
 * Holds the cloud-print reply, filled by Gson by field name: a status code and error text.
 */
package com.jalvavik.bdsh.bean;

/**
 * 云打印结果：status 为 1 已发送到打印机，否则 error 为错误信息
 */
public class PrinterListBean {

    private int status;
    private String error;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }
}
