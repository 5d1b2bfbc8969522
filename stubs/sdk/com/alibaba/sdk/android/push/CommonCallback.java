/*
 * Stand-in for the outside Alibaba push SDK (not served here): the callback through which the
 * push service answers a bind or unbind.
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
