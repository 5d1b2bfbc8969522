/*
 * Timer task scheduled by the send-code callback; each run posts message 0 to the countdown
 * handler of that callback's fragment, advancing the countdown one step.
 */
package com.zalnevel.android.stuapp.fragment;

import java.util.TimerTask;

/**
 * 定时器
 */
class ForgetPassword2CountdownTimerTask extends TimerTask {
	final ForgetPassword2SendCodeCallback callback;
	ForgetPassword2CountdownTimerTask(ForgetPassword2SendCodeCallback callback) {
		super();
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.fragment.countdownHandler.sendEmptyMessage(0);
	}
}
