/*
 * On message 0 it loads the saved user from UserDatabase into AppConfig and sends MainActivity to
 * destination 4 if a user exists, or to destination 0 if none does; other codes are ignored.
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Handler;
import android.os.Message;

import com.zalnevel.android.stuapp.activity.MainActivity;
import com.zalnevel.android.stuapp.api.UserDatabase;
import com.zalnevel.android.stuapp.common.AppConfig;

class StartHandler extends Handler
{
    final StartFragment fragment;

    StartHandler(StartFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 0:
                //读取本地数据库
                AppConfig.UserInfo = UserDatabase.getInstance().getUser();
                // Any non-null stored user counts as signed in; its token is not checked here.
                int desId = AppConfig.UserInfo == null ? 0 : 4;
                ((MainActivity) fragment.getActivity()).switchFragment(desId, null, false, 2);
                break;
            default:
                break;
        }
    }
}
