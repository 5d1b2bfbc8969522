/*
 * Shows a fixed about page whose layout is bound through the content-view annotation; every
 * lifecycle step except naming the title just defers to the base fragment.
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Bundle;

import com.zalnevel.android.stuapp.R;

import org.xutils.view.annotation.ContentView;

/**
 * 关于页面
 */
@ContentView(R.layout.fragment_about)
public class AboutFragment extends BaseFragment {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Set here, before onViewCreated runs setupViews, because the base class reads it only once
    // while building the views.
    this.titleResId = R.string.about;
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void setupViews() {
    super.setupViews();
  }

  @Override
  public void loadData(boolean force) {
    super.loadData(force);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

}
