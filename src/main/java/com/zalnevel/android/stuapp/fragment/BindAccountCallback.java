/*
 * Receives the push service's answer after RegisterCallback binds the new user's id as the push
 * account; success is only logged and a failure runs no code.
 */
package com.zalnevel.android.stuapp.fragment;

import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;

class BindAccountCallback implements CommonCallback
{
    final RegisterCallback parent;

    BindAccountCallback(RegisterCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String response)
    {
        Log.d("register2Callback", "bindAccount success");
    }

    @Override
    public void onFailed(String errorCode, String errorMessage)
    {
    }
}
