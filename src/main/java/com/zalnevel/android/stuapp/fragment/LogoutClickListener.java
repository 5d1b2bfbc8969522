/*
 * Confirms logout from SettingFragment's exit dialog. After closing the dialog, it clears the
 * token through ApiClient, the stored users and the fragment cache, and unbinds the push account.
 * It then has MainActivity drop its operations and switch to destination 0.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.zalnevel.android.stuapp.activity.MainActivity;
import com.zalnevel.android.stuapp.api.ApiClient;
import com.zalnevel.android.stuapp.api.UserDatabase;

class LogoutClickListener implements View.OnClickListener
{
    final SettingFragment fragment;

    LogoutClickListener(SettingFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.exitDialog.dismiss();
        //清除本地token等用户信息
        ApiClient.getInstance().logout(null);
        UserDatabase.getInstance().clearUsers();
        FragmentFactory.clearCache();
        // The unbind result is not awaited; navigation follows at once.
        PushServiceFactory.getCloudPushService().unbindAccount(new UnbindAccountCallback(this));
        MainActivity mainActivity = (MainActivity) fragment.getActivity();
        mainActivity.clearOperations();
        mainActivity.switchFragment(0, null, false, 1);
    }
}
