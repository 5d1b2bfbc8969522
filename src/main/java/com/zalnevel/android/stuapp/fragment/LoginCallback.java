/*
 * Handles the reply to a login request from LoginFragment. On success, a relative avatar path on
 * the returned user is made absolute, and the user replaces the stored users and becomes
 * AppConfig.UserInfo. The user's id is then bound as the push account and the activity switches to
 * type 4, which is StudyFragment. On failure a toast chosen by errcode is shown and the login form
 * stays. Every onSuccess path ends by hiding the loading indicator.
 */
package com.zalnevel.android.stuapp.fragment;

import android.widget.Toast;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.zalnevel.android.stuapp.activity.MainActivity;
import com.zalnevel.android.stuapp.common.AppConfig;
import com.zalnevel.android.stuapp.api.UserDatabase;
import com.zalnevel.android.stuapp.vo.ResultData;
import com.zalnevel.android.stuapp.vo.User;
import com.zalnevel.android.stuapp.widget.ToastMaker;

import org.xutils.common.Callback;

class LoginCallback implements Callback.CommonCallback<Object>
{

    final LoginFragment fragment;

    LoginCallback(LoginFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onSuccess(Object response)
    {
        ResultData result = (ResultData) response;
        if ("ok".equals(result.result) && result.data != null) {
            User user = (User) result.data;
            if (user.avatar != null && !user.avatar.startsWith("http://") && !user.avatar.startsWith("https://")) {
                user.avatar = "http://api.studyapp.example/" + user.avatar;
            }

            UserDatabase.getInstance().clearUsers();
            UserDatabase.getInstance().saveUser(user);
            AppConfig.UserInfo = user;
            CloudPushService pushService = PushServiceFactory.getCloudPushService();
            // The push account is the numeric id as text, so id 42 becomes "42"; the bind result
            // goes to PushBindCallback.
            pushService.bindAccount("" + AppConfig.UserInfo.id, new PushBindCallback(this));

            MainActivity mainActivity = (MainActivity) this.fragment.getActivity();
            mainActivity.clearOperations();
            mainActivity.switchFragment(4, null, false, 0);
        }
        else {
            // Error codes are matched as strings; an unrecognised or missing code gets the generic
            // failure toast.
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
        }

        this.fragment.hideLoading();
    }

    /**
     * Transport failures only stop the loading indicator; no toast is shown.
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
