package com.zalnevel.android.stuapp.fragment;

import android.webkit.JavascriptInterface;

import com.zalnevel.android.stuapp.activity.MainActivity;

public class CourseDetailFragment$ZhiniuApp {
  final CourseDetailFragment fragment;

  public CourseDetailFragment$ZhiniuApp(CourseDetailFragment fragment) {
    this.fragment = fragment;
  }

  @JavascriptInterface
  public void goback() { // 实现返回按钮的功能
    MainActivity mainActivity = (MainActivity) fragment.getActivity();
    mainActivity.popFragment();
  }
}
