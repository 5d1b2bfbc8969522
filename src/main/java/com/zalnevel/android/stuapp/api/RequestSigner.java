/*
 * Adds shared parameters to a request; the only one is the login token.
 */
package com.zalnevel.android.stuapp.api;

import com.zalnevel.android.stuapp.common.AppConfig;

import org.xutils.http.RequestParams;

/**
 * 给请求加上公共参数
 */
public class RequestSigner {

    /**
     * @param params    请求参数
     * @param withToken 是否带上登录用户的token
     */
    public static void addCommonParams(RequestParams params, boolean withToken) {
        // Skipped when nobody is logged in, so the same call works before login.
        if (withToken && AppConfig.UserInfo != null) {
            params.addParameter("token", AppConfig.UserInfo.token);
        }
    }
}
