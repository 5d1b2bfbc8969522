/*
 * Handles the newest-version response that MainActivity.checkVersion requests. When the result is
 * ok with data, it records the remote version code and, if that exceeds the local code, shows the
 * update dialog with the description and download URL. Error, cancel and finish do nothing.
 */
package com.zalnevel.android.stuapp.activity;

import com.zalnevel.android.stuapp.common.AppConfig;
import com.zalnevel.android.stuapp.vo.ResultData;

import java.util.Map;

import org.xutils.common.Callback;

class VersionCheckCallback implements Callback.CommonCallback<Object> {
	private final MainActivity activity;

	VersionCheckCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object object) {
		ResultData rd = (ResultData) object;
		if ("ok".equals(rd.result) && rd.data != null) {
			Map map = (Map) rd.data;
			// verCode must be a numeric string. For example, remote 12 against local 11 shows the
			// dialog, while 11 against 11 does not.
			AppConfig.remoteVersionCode = Integer.parseInt((String) map.get("verCode"));
			if (AppConfig.remoteVersionCode > AppConfig.localVersionCode) {
				// 获得更新说明和下载地址，弹框提示客户端升级
				String content = (String)map.get("description");
				String downloadUrl = (String)map.get("downloadUrl");
				activity.showUpdateDialog(content, downloadUrl);
			}

		}
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {

	}

	@Override
	public void onCancelled(Callback.CancelledException e) {

	}

	@Override
	public void onFinished() {

	}
}
