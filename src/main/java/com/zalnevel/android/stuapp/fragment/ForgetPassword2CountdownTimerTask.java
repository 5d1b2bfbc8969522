package com.zalnevel.android.stuapp.fragment;

import java.util.TimerTask;

/**
 * 定时器
 */
class ForgetPassword2CountdownTimerTask extends TimerTask {
	final ForgetPassword2SendCodeCallback task;
	ForgetPassword2CountdownTimerTask(ForgetPassword2SendCodeCallback task) {
		super();
		this.task = task;
	}
	
	@Override
	public void run() {
		task.fragment.countdownHandler.sendEmptyMessage(0);
	}
}
