/*
 * Takes a fetched user profile, carries over the local id and token from the current AppConfig
 * user, stores it in the user database and makes it the current AppConfig user. onSuccess leaves
 * the loading indicator alone; only onError hides it.
 */
package com.zalnevel.android.stuapp.fragment;

import com.zalnevel.android.stuapp.api.UserDatabase;
import com.zalnevel.android.stuapp.common.AppConfig;
import com.zalnevel.android.stuapp.vo.ResultData;
import com.zalnevel.android.stuapp.vo.User;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;

class ClassFragmentUserInfoCallback implements Callback.CommonCallback<Object> {

    final ClassFragment fragment;

    ClassFragmentUserInfoCallback(ClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        ResultData resultData = (ResultData) result;
        if ("ok".equals(resultData.result) && resultData.data != null) {
            User user = (User) resultData.data;
            // Local id and token are copied from the user being replaced, because
            // AppConfig.UserInfo is overwritten below.
            user.localId = AppConfig.UserInfo.localId;
            user.token = AppConfig.UserInfo.token;
            // relative avatar paths are resolved against the API host
            if (user.avatar != null && !user.avatar.startsWith("http://") && !user.avatar.startsWith("https://")) {
                user.avatar = "http://api.example/" + user.avatar;
            }
            UserDatabase.getInstance().saveUser(user);
            UserDatabase.getInstance().saveUser(user);
            // Replacing the global user makes later reads of classId and token use the refreshed
            // profile.
            AppConfig.UserInfo = user;
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        fragment.hideLoading();
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
