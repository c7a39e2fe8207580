/*
 * Builds the starting RequestParams for every API call, with the locally saved access token placed
 * in the form body under the name token.
 */
package com.jalvavik.bdsh.api;

import com.jalvavik.shop.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.http.RequestParams;

/**
 * 每个请求的公共参数：本地保存的 token
 */
public class BaseRequestParams {

    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", SharePreferenceMethodUtils.getAccessToken());
        return params;
    }
}
