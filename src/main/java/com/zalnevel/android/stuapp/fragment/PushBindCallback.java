/*
 * Receives the result of binding the logged-in user's id as the push account; success is logged
 * under the tag "loginCallback", and nothing happens on failure.
 */
package com.zalnevel.android.stuapp.fragment;

import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;

class PushBindCallback implements CommonCallback {

    final LoginCallback loginCallback;
    PushBindCallback(LoginCallback callback){
        this.loginCallback=callback;
    }


    @Override
    public void onSuccess(String response) {
        Log.d("loginCallback","bindAccount success");
    }

    @Override
    public void onFailed(String errorCode, String errorMessage) {

    }

}
