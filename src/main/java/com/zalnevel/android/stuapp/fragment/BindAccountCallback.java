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
    public void onSuccess(String s)
    {
        Log.d("register2Callback", "bindAccount success");
    }

    @Override
    public void onFailed(String s, String s1)
    {
    }
}
