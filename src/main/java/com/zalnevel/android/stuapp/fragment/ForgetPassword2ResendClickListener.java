/*
 * Resend button handler: a tap only requests a new code once the countdown has reached 0 and
 * counting is true.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

import com.zalnevel.android.stuapp.api.ApiClient;

/**
 * 重新发送按钮点击事件
 */
class ForgetPassword2ResendClickListener implements View.OnClickListener {
	final ForgetPassword2Fragment fragment;
	ForgetPassword2ResendClickListener(ForgetPassword2Fragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
	public void onClick(View v) {
    	if(fragment.countdown == 0 && fragment.counting) {
    		// Clearing counting first makes further taps do nothing until the resend callback sets
    		// it back to true.
    		fragment.counting = false;
    		fragment.showLoading("请稍候…");
	    	ApiClient.getInstance().sendSmsCode(fragment.userName, fragment.resendCallback);
    	}
	}
}
