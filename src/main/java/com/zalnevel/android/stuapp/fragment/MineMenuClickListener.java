/*
 * Routes taps on the profile screen's header and menu rows to their screens by fragment type,
 * calling switchFragment with its third argument true.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.activity.MainActivity;

class MineMenuClickListener implements View.OnClickListener {

    final MineFragment fragment;
    MineMenuClickListener(MineFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v)
    {
        // -1 marks a view with no match, and the check below skips it. Per FragmentFactory, 13 is
        // PersonalInfoFragment, 10 MessageFragment, 12 SettingFragment, 11 AccountSecurityFragment
        // and 15 ZhiuniubiFragment.
        int fragmentType = -1;
        switch (v.getId()) {
            case R.id.headView:
                fragmentType = 13;
                break;
            case R.id.item1View:
                fragmentType = 10;
                break;
            case R.id.item4View:
                fragmentType = 12;
                break;
            case R.id.item3View:
                fragmentType = 11;
                break;
            case R.id.item2View:
                fragmentType = 15;
                break;
            default:
                break;
        }
        if (fragmentType > 0) {
            MainActivity mainActivity = (MainActivity) this.fragment.getActivity();
            mainActivity.switchFragment(fragmentType, null, true, 0);
        }
    }

}
