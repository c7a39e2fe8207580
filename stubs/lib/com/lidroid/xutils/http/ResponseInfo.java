/*
 * Replacement for xUtils 2's ResponseInfo (com.lidroid.xutils, served by no registry here):
 * the answer handed to RequestCallBack.onSuccess; result holds the response body.
 */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
