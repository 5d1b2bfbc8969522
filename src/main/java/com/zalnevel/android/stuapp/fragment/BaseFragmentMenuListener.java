/*
 * Sends taps on three menu views to a page switch in the hosting MainActivity. Each view id maps
 * to a positive page type. Any other id leaves the type at 0, so the tap does nothing.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.activity.MainActivity;

class BaseFragmentMenuListener implements View.OnClickListener {
    final BaseFragment fragment;

    BaseFragmentMenuListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 0 means no match. Only the three menu ids below set a positive type that passes the
        // check further down.
        int targetPageType = 0;
        switch (v.getId()) {
            case R.id.menu1View:
                targetPageType = 4;
                break;
            case R.id.menu2View:
                targetPageType = 5;
                break;
            case R.id.menu3View:
                targetPageType = 6;
                break;
        }
        if (targetPageType > 0) {
            ((MainActivity)fragment.getActivity()).switchFragment(targetPageType, null, false, 2);
        }
    }

}
