/*
 * Replacement for xUtils 2's HttpException (com.lidroid.xutils, served by no registry here):
 * the error that HttpUtils.send hands to RequestCallBack.onFailure.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
