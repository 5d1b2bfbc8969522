/*
 * Handles the user-info reply for StudyFragment. On an ok reply it merges the server's user with
 * the locally kept id and token, makes the avatar an absolute address, saves the user, shows the
 * name and avatar, and then requests the unread count. A 401 reply clears the session and returns
 * to destination 0. Only errors hide the loading indicator.
 */
package com.zalnevel.android.stuapp.fragment;

import com.zalnevel.android.stuapp.activity.MainActivity;
import com.zalnevel.android.stuapp.api.ApiClient;
import com.zalnevel.android.stuapp.api.UserDatabase;
import com.zalnevel.android.stuapp.common.AppConfig;
import com.zalnevel.android.stuapp.vo.ResultData;
import com.zalnevel.android.stuapp.vo.User;

import org.xutils.common.Callback;
import org.xutils.x;

class UserInfoCallback implements Callback.CommonCallback<Object>
{
    final StudyFragment fragment;

    UserInfoCallback(StudyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object resultObj)
    {
        ResultData resultData = (ResultData) resultObj;
        if ("ok".equals(resultData.result) && resultData.data != null)
        {
            //更新用户信息
            User user = (User) resultData.data;
            // The local id and token are carried over from the current user so that the saved
            // record keeps them; this requires AppConfig.UserInfo to be non-null.
            user.localId = AppConfig.UserInfo.localId;
            user.token = AppConfig.UserInfo.token;
            // A relative path gets the server prefix, so a/b.png becomes the prefix followed by
            // a/b.png, while http and https values stay as they are.
            if (user.avatar != null && !user.avatar.startsWith("http://") && !user.avatar.startsWith("https://"))
            {
                user.avatar = "http://server.example/" + user.avatar;
            }
            UserDatabase.getInstance().saveUser(user);
            AppConfig.UserInfo = user;

            fragment.nameText.setText(AppConfig.UserInfo.realName);
            x.image().bind(fragment.avatarView, AppConfig.UserInfo.avatar, fragment.avatarOptions);

            ApiClient.getInstance().getUnreadCount(fragment.unreadCountCallback);
        }
        else if ("401".equals(resultData.errcode))
        {
            //清除本地token等用户信息
            ApiClient.getInstance().logout(null);
            UserDatabase.getInstance().clearUsers();
            FragmentFactory.clearCache();

            MainActivity mainActivity = (MainActivity) fragment.getActivity();
            mainActivity.clearOperations();
            mainActivity.switchFragment(0, null, false, 1);
        }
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
