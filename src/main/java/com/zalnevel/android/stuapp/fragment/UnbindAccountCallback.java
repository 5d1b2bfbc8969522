/*
 * Receives the push service's answer to the account unbind started at logout; both methods are
 * empty, so neither outcome changes anything.
 */
package com.zalnevel.android.stuapp.fragment;

import com.alibaba.sdk.android.push.CommonCallback;

class UnbindAccountCallback implements CommonCallback
{
    final LogoutClickListener parent;

    UnbindAccountCallback(LogoutClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String response)
    {
    }

    @Override
    public void onFailed(String errorCode, String errorMessage)
    {
    }
}
