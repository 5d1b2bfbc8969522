/*
 * Receives progress and outcome events for the APK download that MainActivity.downloadApk starts.
 * It writes into the progress bar, percent label and dialog that showDownloadDialog creates just
 * before the download begins. On success it hands the saved file to the system viewer for
 * installation. Error and cancel only close the dialog, and error also shows a failure toast.
 */
package com.zalnevel.android.stuapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zalnevel.android.stuapp.widget.ToastMaker;

import java.io.File;

import org.xutils.common.Callback;

class DownloadCallback implements Callback.ProgressCallback<File> {
	private final MainActivity activity;

	DownloadCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onWaiting() {

	}

	@Override
	public void onStarted() {

	}

	@Override
	public void onLoading(long total, long current, boolean isDownloading) {
		// 进度条显示下载进度
		int percent = 0;
		// A zero or unknown total leaves the bar at 0. Multiplying before dividing keeps the whole
		// percent: 3,000,000 of 12,000,000 gives 300,000,000 / 12,000,000 = 25.
		if (total > 0L) {
			percent = (int) (current * 100L / total);
		}
		activity.downloadProgressBar.setProgress(percent);
		activity.downloadPercentView.setText(percent+"%");
	}

	@Override
	public void onSuccess(File result) {
		// 下载成功，跳转到手机安装页面 提示安装
		if(activity.downloadDialog != null) activity.downloadDialog.dismiss();
		Intent intent = new Intent();
		// NEW_TASK with ACTION_VIEW on the file URI and the package-archive MIME type asks the
		// system to open its installer for the downloaded file.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(result),"application/vnd.android.package-archive");
		activity.startActivity(intent);
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		// 进度条消失 显示下载失败
		if(activity.downloadDialog != null) activity.downloadDialog.dismiss();
		ToastMaker.makeText(activity, "更新失败", Toast.LENGTH_SHORT, 0).show();
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {
		//进度条消失
		if (activity.downloadDialog != null) activity.downloadDialog.dismiss();
	}

	@Override
	public void onFinished() {

	}
}
