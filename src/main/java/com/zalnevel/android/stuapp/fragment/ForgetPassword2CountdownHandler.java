/*
 * Turns each message 0 into one countdown step on the handler's own thread, so the Timer thread
 * that posts the messages never touches views.
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

/**
 * 控制重新获取验证码按钮状态
 */
class ForgetPassword2CountdownHandler extends Handler {
	final ForgetPassword2Fragment fragment;
	ForgetPassword2CountdownHandler(ForgetPassword2Fragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		case 0:
			// Shows the value, then decrements: from 60, ticks show 60 down to 1, and the next
			// tick, finding 0, stops the timer and shows the resend prompt.
			if(fragment.countdown > 0) {
				fragment.timeText.setText(Html.fromHtml("您将在<font color='#27DFA0'>"+ fragment.countdown +"</font>秒内收到验证码"));
				fragment.countdown--;
			} else {
				// Guards against a null timer; the timer is cancelled but the field keeps the
				// reference.
				if (fragment.countdownTimer != null) fragment.countdownTimer.cancel();
				fragment.timeText.setText(Html.fromHtml("<font color='#27DFA0'>点击重新获取验证码</font>"));
			}
			break;
		}
	}
}
