/*
 * Handles the reply to the registration request. On an ok reply it replaces the locally stored
 * users with the returned user and makes that user the current AppConfig user. It then binds the
 * user's id as the push account, shows a success toast and moves to destination 20. Error codes
 * 101, 103 and 104, and any other failure, each show a toast. The loading indicator is hidden
 * after every reply and on error.
 */
package com.zalnevel.android.stuapp.fragment;

import android.widget.Toast;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.zalnevel.android.stuapp.activity.MainActivity;
import com.zalnevel.android.stuapp.api.UserDatabase;
import com.zalnevel.android.stuapp.common.AppConfig;
import com.zalnevel.android.stuapp.vo.ResultData;
import com.zalnevel.android.stuapp.vo.User;
import com.zalnevel.android.stuapp.widget.ToastMaker;

import org.xutils.common.Callback;

class RegisterCallback implements Callback.CommonCallback<Object>
{
    final Register2Fragment fragment;

    RegisterCallback(Register2Fragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result)
    {
        ResultData resultData = (ResultData) result;
        if ("ok".equals(resultData.result) && resultData.data != null)
        {
            User user = (User) resultData.data;
            // Clearing before saving leaves only the new user in the database that StartHandler
            // reads on start.
            UserDatabase.getInstance().clearUsers();
            UserDatabase.getInstance().saveUser(user);
            AppConfig.UserInfo = user;

            // The push account name is the numeric user id as text; BindAccountCallback only logs
            // the outcome.
            PushServiceFactory.getCloudPushService().bindAccount(AppConfig.UserInfo.id + "", new BindAccountCallback(this));

            ToastMaker.makeText(fragment.getActivity(), "注册成功", Toast.LENGTH_SHORT, 1).show();
            ((MainActivity) fragment.getActivity()).switchFragment(20, null, true, 0);
        }
        else if ("101".equals(resultData.errcode))
        {
            //手机号码已被使用
            ToastMaker.makeText(fragment.getActivity(), "手机号已被使用", Toast.LENGTH_SHORT, 0).show();
        }
        else if ("103".equals(resultData.errcode))
        {
            ToastMaker.makeText(fragment.getActivity(), "短信验证码不正确", Toast.LENGTH_SHORT, 0).show();
        }
        else if ("104".equals(resultData.errcode))
        {
            // Code 104 and the fallback case show the same message.
            ToastMaker.makeText(fragment.getActivity(), "注册失败", Toast.LENGTH_SHORT, 0).show();
        }
        else
        {
            ToastMaker.makeText(fragment.getActivity(), "注册失败", Toast.LENGTH_SHORT, 0).show();
        }
        fragment.hideLoading();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback)
    {
        fragment.hideLoading();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex)
    {
    }

    @Override
    public void onFinished()
    {
    }
}
