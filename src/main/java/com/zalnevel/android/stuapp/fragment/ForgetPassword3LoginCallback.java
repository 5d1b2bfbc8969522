/*
 * Handles the automatic login that follows a password reset. On a successful response, the user
 * replaces the stored users and becomes AppConfig.UserInfo. clearOperations is then called and the
 * activity switches to type 4, which FragmentFactory maps to StudyFragment. Any other response
 * shows a toast chosen by errcode, then switches to type 1, which is LoginFragment, so the user
 * can sign in by hand. The loading indicator is hidden after either branch.
 */
package com.zalnevel.android.stuapp.fragment;

import android.widget.Toast;

import com.zalnevel.android.stuapp.activity.MainActivity;
import com.zalnevel.android.stuapp.common.AppConfig;
import com.zalnevel.android.stuapp.api.UserDatabase;
import com.zalnevel.android.stuapp.vo.ResultData;
import com.zalnevel.android.stuapp.vo.User;
import com.zalnevel.android.stuapp.widget.ToastMaker;

import org.xutils.common.Callback;

class ForgetPassword3LoginCallback implements Callback.CommonCallback<Object>
{


    final ForgetPassword3Fragment fragment;

    ForgetPassword3LoginCallback(ForgetPassword3Fragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response)
    {
        ResultData result = (ResultData) response;

        // An "ok" result with null data counts as a failure and goes to the errcode checks.
        if ("ok".equals(result.result) && result.data != null) {
            User user = (User) result.data;
            UserDatabase.getInstance().clearUsers();
            UserDatabase.getInstance().saveUser(user);
            AppConfig.UserInfo = user;
            MainActivity mainActivity = (MainActivity) this.fragment.getActivity();
            mainActivity.clearOperations();
            mainActivity.switchFragment(4, null, false, 0);
        }
        else {
            // Error codes are compared as strings, so a missing errcode falls through to the
            // generic failure toast.
            if ("105".equals(result.errcode)) {
                ToastMaker
                        .makeText(this.fragment.getActivity(), "用户名或密码错误", Toast.LENGTH_SHORT, 0)
                        .show();
            }
            else if ("107".equals(result.errcode)) {
                ToastMaker.makeText(this.fragment.getActivity(), "用户名不存在", Toast.LENGTH_SHORT, 0)
                        .show();
            }
            else if ("network_error".equals(result.errcode)) {
                ToastMaker.makeText(this.fragment.getActivity(), "网络连接失败", Toast.LENGTH_SHORT, 0).show();
            }
            else {
                ToastMaker.makeText(this.fragment.getActivity(), "登录失败", Toast.LENGTH_SHORT, 0).show();
            }
            // Unlike LoginCallback, a failed login here also leaves the current screen and returns
            // to the login form.
            MainActivity mainActivity = (MainActivity) this.fragment.getActivity();
            mainActivity.clearOperations();
            mainActivity.switchFragment(1, null, false, 0);
        }
        this.fragment.hideLoading();
    }

    /**
     * Transport errors only hide the loading indicator: there is no toast and no navigation, so
     * the user stays on the reset screen.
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
