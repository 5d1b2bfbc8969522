/*
 * Routes clicks on SettingFragment's three items by view id. The first item starts a version check
 * answered by the fragment's versionCallback. The other two open destination 23 with a page
 * address and title in a Bundle. Navigation happens only when a case has set a destination.
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Bundle;
import android.view.View;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.activity.MainActivity;
import com.zalnevel.android.stuapp.api.ApiClient;
import com.zalnevel.android.stuapp.common.AppConfig;

class SettingItemClickListener implements View.OnClickListener
{
    final SettingFragment fragment;

    SettingItemClickListener(SettingFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        // -1 means no navigation; the version item and any unknown id leave it unchanged, so the
        // check after the switch skips switchFragment.
        int desId = -1;
        Bundle args = null;
        switch (v.getId())
        {
            case R.id.item1View:
                ApiClient.getInstance().getNewestVersion(AppConfig.platformCode, fragment.versionCallback);
                break;
            case R.id.item2View:
                desId = 23;
                args = new Bundle();
                args.putString("url", "http://pages.example/feedback");
                args.putString("title", "意见反馈");
                break;
            case R.id.item3View:
                desId = 23;
                args = new Bundle();
                args.putString("url", "http://pages.example/about");
                args.putString("title", "关于星课");
                break;
        }
        if (desId > 0)
        {
            ((MainActivity) fragment.getActivity()).switchFragment(desId, args, true, 0);
        }
    }
}
