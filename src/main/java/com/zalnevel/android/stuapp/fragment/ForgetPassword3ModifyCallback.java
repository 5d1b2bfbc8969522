/*
 * Handles the server reply to setNewPassword. On success it shows a toast and chains straight into
 * a login with the same user name and the fragment's loginCallback. A 105 errcode and any other
 * failure each get their own toast and leave the user on the form.
 */
package com.zalnevel.android.stuapp.fragment;

import android.widget.Toast;

import com.zalnevel.android.stuapp.api.ApiClient;
import com.zalnevel.android.stuapp.vo.ResultData;
import com.zalnevel.android.stuapp.widget.ToastMaker;

import org.xutils.common.Callback;

class ForgetPassword3ModifyCallback implements Callback.CommonCallback<Object>
{


    final ForgetPassword3Fragment fragment;

    ForgetPassword3ModifyCallback(ForgetPassword3Fragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response)
    {
        ResultData result = (ResultData) response;
        // Both an "ok" result and non-null data are required; "ok" with null data counts as
        // failure and lands in the errcode checks.
        if ("ok".equals(result.result) && result.data != null) {
            ToastMaker.makeText(this.fragment.getActivity(), "修改成功", Toast.LENGTH_SHORT, 1)
                    .show();
            // passwordText already holds the encrypted password set by the click listener. The
            // login result goes to loginCallback.
            ApiClient.getInstance().login(this.fragment.userName, this.fragment.passwordText, this.fragment.loginCallback);
        }
        else if ("105".equals(result.errcode)) {
            ToastMaker.makeText(this.fragment.getActivity(), "账号或密码错误", Toast.LENGTH_SHORT, 0)
                    .show();
        }
        else {
            ToastMaker.makeText(this.fragment.getActivity(), "修改密码失败", Toast.LENGTH_SHORT, 0).show();
        }
        // Runs right after the login request is sent, not when it finishes;
        // ForgetPassword3LoginCallback calls hideLoading again once that reply arrives.
        this.fragment.hideLoading();
    }

    /**
     * Transport errors only hide the indicator, without a toast.
     */
    public void onError(Throwable ex, boolean isOnCallback)
    {
        this.fragment.hideLoading();
    }

    public void onCancelled(Callback.CancelledException cex)
    {
    }

    public void onFinished()
    {
    }
}
