/*
 * Minimal reply holder. status is boxed, so a reply without it leaves null, and unboxing that null
 * throws.
 */
package com.jalvavik.bdsh.bean;

/**
 * 通用请求结果：status 为 1 成功，否则 error 为错误信息
 */
public class CommonRequestResultBean {

    private Integer status;
    private String error;

    public Integer getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }
}
