/*
 * Handler that, on message 0, logs the fragment's currentUrl and loads it in the fragment's
 * WebView with the signed-in user's token added as a token query parameter.
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zalnevel.android.stuapp.common.AppConfig;

/**
 * 加载课程网页
 */
class CourseDetailHandler extends Handler {
	final CourseDetailFragment fragment;
	CourseDetailHandler(CourseDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		case 0:
		    Log.i("url", fragment.currentUrl);
			fragment.webView.loadUrl(fragment.currentUrl +"?token="+ AppConfig.UserInfo.token);
			break;
		}
	}
}
