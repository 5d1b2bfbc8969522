/*
 * Each loadData call queues one message for StartHandler 1.5 seconds later.
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Handler;

import com.zalnevel.android.stuapp.R;

import org.xutils.view.annotation.ContentView;

/**
 * 启动页：稍候由StartHandler决定进入引导页或学习首页
 */
@ContentView(R.layout.fragment_start)
public class StartFragment extends BaseFragment {

	Handler startHandler = new StartHandler(this);

	@Override
	public void loadData(boolean force) {
		super.loadData(force);
		// The delay is 1500 milliseconds; repeated loadData calls queue repeated messages.
		startHandler.sendEmptyMessageDelayed(0, 1500);
	}
}
