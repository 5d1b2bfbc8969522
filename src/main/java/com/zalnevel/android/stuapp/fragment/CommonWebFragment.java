/*
 * Shows a web page named by the stored arguments. Each new view is inflated afresh and its WebView
 * is set up with UTF-8, JavaScript and a bridge object; loadData then starts a background load
 * only when the url changed or a refresh was requested.
 */
package com.zalnevel.android.stuapp.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalnevel.android.stuapp.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 用webkit显示网页
 */
@ContentView(R.layout.fragment_common_web)
public class CommonWebFragment extends BaseFragment {

  public static volatile boolean needRefresh = false;

  @ViewInject(R.id.contentWebView)
  WebView webView;

  String currentUrl;

  protected Handler webHandler = new WebLoadHandler(this);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = x.view().inject(this, inflater, container);
    this.newView = true;
    // Clearing rootView makes the base onViewCreated store the new view and run setupViews again,
    // so each view instance gets its WebView settings.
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

    // Page scripts reach the bridge object under the name zhiniuApp.
    webView.addJavascriptInterface(new CommonWebJsInterface(this), "zhiniuApp");

    webView.setWebViewClient(new CommonWebViewClient(this));
  }

  @Override
  public void loadData(boolean force) {
    super.loadData(force);

    String url = null;
    String title = null;
    if (args != null) {
      url = args.getString("url");
      title = args.getString("title");
    }

    // Parsed as (url present and changed) or needRefresh: the same url twice loads once, unless a
    // destroy set needRefresh in between.
    if (url != null && !url.equals(currentUrl) || CommonWebFragment.needRefresh) {
      currentUrl = url;
      this.titleView.setText(title);
      CommonWebFragment.needRefresh = false;
      Thread thread = new Thread(new LoadUrlRunnable(this));
      thread.start();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    webView.destroy();
    // Static, so the next loadData of any instance loads even when its url matches currentUrl.
    CommonWebFragment.needRefresh = true;
  }

}
