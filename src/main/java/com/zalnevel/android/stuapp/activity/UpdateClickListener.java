/*
 * Update-button handler: closes the update dialog, then opens the download dialog, which starts
 * fetching downloadUrl.
 */
package com.zalnevel.android.stuapp.activity;

import android.view.View;

class UpdateClickListener implements View.OnClickListener {
	private final MainActivity activity;
	private final String downloadUrl;

	UpdateClickListener(MainActivity activity, String downloadUrl) {
		this.activity = activity;
		this.downloadUrl = downloadUrl;
	}

	@Override
	public void onClick(View v) {
		activity.updateDialog.dismiss();
		activity.showDownloadDialog(downloadUrl);
	}
}
