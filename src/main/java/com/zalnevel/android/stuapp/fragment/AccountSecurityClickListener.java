/*
 * Click handler that makes the host MainActivity switch to fragment 14 with no arguments, passing
 * true and 0 as the other options; the host must be a MainActivity or the cast fails.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

import com.zalnevel.android.stuapp.activity.MainActivity;

/**
 * 点击跳转事件
 */
class AccountSecurityClickListener implements View.OnClickListener {
	final AccountSecurityFragment fragment;
	AccountSecurityClickListener(AccountSecurityFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
	public void onClick(View view) {
    	MainActivity activity = (MainActivity)fragment.getActivity();
        activity.switchFragment(14, null, true, 0);
	}
}
