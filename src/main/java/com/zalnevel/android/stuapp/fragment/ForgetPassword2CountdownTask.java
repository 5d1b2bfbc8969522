/*
 * Timer task that only posts message 0 to the fragment's countdown handler, leaving all view work
 * to that handler.
 */
package com.zalnevel.android.stuapp.fragment;

import java.util.TimerTask;

/**
 * 计时任务
 */
class ForgetPassword2CountdownTask extends TimerTask {
	final ForgetPassword2Fragment fragment;
	ForgetPassword2CountdownTask(ForgetPassword2Fragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.countdownHandler.sendEmptyMessage(0);
	}
}
