/*
 * Broadcast receiver that, for AppConfig.taskAction, opens fragment 9 with the broadcast's
 * learnTaskId and pushes the current fragment so back returns to it.
 */
package com.zalnevel.android.stuapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnevel.android.stuapp.common.AppConfig;

class TaskActionReceiver extends BroadcastReceiver {
	private final MainActivity activity;

	TaskActionReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Other actions are ignored. A missing extra puts a null learnTaskId in the bundle, and
        // anim 0 gives the push-left animation.
        if(AppConfig.taskAction.equals(action)) {
        	String taskId = intent.getStringExtra("learnTaskId");
        	Bundle bundle = new Bundle();
    		bundle.putString("learnTaskId", taskId);
    		activity.switchFragment(9, bundle, true, 0);
        }
	}
}
