/*
 * Handler that resets MainActivity's exitPending flag on message 0, ending the two-second window
 * for a second back press.
 */
package com.zalnevel.android.stuapp.activity;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {

	private final MainActivity activity;

	MainHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.exitPending = false;
			break;
		}
	}
}
