/*
 * Shows course content in a WebView, built like the generic web page but with its own bridge whose
 * goback method pops the current fragment from the main activity. Each load marks the study, study
 * task, class and course list fragments for refresh, then starts a background load when the url
 * changed or a refresh was requested.
 */
package com.zalnevel.android.stuapp.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.activity.MainActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 课程信息
 */
@ContentView(R.layout.fragment_course_detail)
public class CourseDetailFragment extends BaseFragment {

  public static volatile boolean needRefresh = false;

  @ViewInject(R.id.contentWebView)
  WebView webView;

  String currentUrl;

  protected Handler webHandler = new CourseDetailHandler(this);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.titleResId = R.string.studyCourse;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = x.view().inject(this, inflater, container);
    this.newView = true;
    // As in the generic web page, clearing rootView makes setupViews run for every new view.
    this.rootView = null;
    return v;
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void setupViews() {
    super.setupViews();

    webView.getSettings().setDefaultTextEncodingName("UTF-8");
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色

    webView.addJavascriptInterface(new ZhiniuApp(this), "zhiniuApp");

    webView.setWebViewClient(new CourseDetailWebViewClient(this));
  }

  @Override
  public void loadData(boolean force) {
    super.loadData(force);

    // These static flags are set on every load, including each resume, whether or not the url
    // changed.
    StudyFragment.learnTaskOpened = true;

    StudyTaskFragment.needReload = true;

    ClassFragment.needRefresh = true;

    MyCourseFragment.needRefresh = true;

    // args must be stored before the first resume, since it is read here without a null check.
    String url = args.getString("url");

    if ((url != null && !url.equals(currentUrl)) || CourseDetailFragment.needRefresh) {
      currentUrl = url;
      CourseDetailFragment.needRefresh = false;
      Thread thread = new Thread(new LoadCourseRunnable(this));
      thread.start();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Calls the page's onPageUnbind script function whenever the fragment stops.
    webView.loadUrl("javascript:onPageUnbind()");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    webView.destroy();
    CourseDetailFragment.needRefresh = true;
  }

  public static class ZhiniuApp {
    final CourseDetailFragment fragment;

    public ZhiniuApp(CourseDetailFragment fragment) {
      this.fragment = fragment;
    }

    @JavascriptInterface
    public void goback() { // 实现返回按钮的功能
      // The host activity must be MainActivity, or this cast throws.
      MainActivity mainActivity = (MainActivity) fragment.getActivity();
      mainActivity.popFragment();
    }
  }
}
