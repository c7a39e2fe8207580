/*
 * Replacement for xUtils 2's HttpRequest (com.lidroid.xutils, served by no registry here):
 * only the HttpMethod names that HttpUtils.send takes.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }
}
