/*
 * Ties the fragment's loading indicator to WebView page loads: each page start shows it with a
 * null message and each page finish hides it, so redirects and in-page navigations toggle it too.
 */
package com.zalnevel.android.stuapp.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 课程网络加载监听
 */
class CourseDetailWebViewClient extends WebViewClient {
	final CourseDetailFragment fragment;
	CourseDetailWebViewClient(CourseDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        fragment.hideLoading();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        fragment.showLoading(null);
    }
}
