/*
 * Click handler that closes MainActivity's update dialog; it relies on showUpdateDialog having
 * created that dialog first.
 */
package com.zalnevel.android.stuapp.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	private final MainActivity activity;

	DismissClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateDialog.dismiss();
	}
}
