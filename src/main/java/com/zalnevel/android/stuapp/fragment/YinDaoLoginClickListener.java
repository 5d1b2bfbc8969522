/*
 * Click handler that asks the host MainActivity to switch to fragment 1 with no arguments. The
 * cast means YinDaoFragment must be attached to a MainActivity, or it throws ClassCastException.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

import com.zalnevel.android.stuapp.activity.MainActivity;

class YinDaoLoginClickListener implements View.OnClickListener {
    final YinDaoFragment fragment;

    YinDaoLoginClickListener(final YinDaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity mainActivity = (MainActivity) fragment.getActivity();
        mainActivity.switchFragment(1, null, true, 0);
    }
}
