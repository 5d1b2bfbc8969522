/*
 * Paged, pull-to-refresh list backed by a ZhiniubiAdapter, with a header showing the user's total
 * from AppConfig.UserInfo.credit. loadData starts page 1 on a new thread through
 * ZhiuniubiLoadRunnable only when the view is new, the reply goes to loadCallback, and onStop
 * cancels a pending request.
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.adapter.ZhiniubiAdapter;
import com.zalnevel.android.stuapp.common.AppConfig;

import org.xutils.common.Callback.Cancelable;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
  * 值纽币
  */
@ContentView(R.layout.fragment_zhiniubi)
public class ZhiuniubiFragment extends BaseFragment {
	private View headerView;
	private TextView zhiniubiView;//值纽币总数
	ZhiniubiAdapter adapter;//main适配器
	/**
	 * Volatile since the page number is shared with the loading thread; a new view resets it to 1.
	 */
	volatile int page = 1;//当前页码
	int pageSize = 10;//每一页条目数
	Cancelable loadCancelable = null;//加载详情任务
	CommonCallback loadCallback = new ZhiuniubiListCallback(this);//加载详情回调
	@ViewInject (R.id.zhiniubiListView) PullToRefreshListView zhiniubiListView;//值纽币列表
	
	@Override
	public void setupViews() {
		super.setupViews();
		
		adapter = new ZhiniubiAdapter(this);
		zhiniubiListView.setAdapter(adapter);
		
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_header_zhiniubi, null);
		ListView refreshableView = zhiniubiListView.getRefreshableView();
		refreshableView.addHeaderView(headerView);
		zhiniubiView = (TextView)headerView.findViewById(R.id.zhiniubiView);
		// Set once when views are built, so a later change to credit shows only after the view is
		// rebuilt.
		zhiniubiView.setText("累计："+ AppConfig.UserInfo.credit +"个");
		
		zhiniubiListView.setOnRefreshListener(new ZhiuniubiRefreshListener(this));
	}
	
	@Override
	public void loadData(boolean force) {
		super.loadData(force);
		
		// Only a new view triggers a load here; returning to an existing view keeps the current
		// list.
		if(newView) {
			page = 1;
			zhiniubiListView.setMode(Mode.PULL_FROM_START);
			new Thread(new ZhiuniubiLoadRunnable(this)).start();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		titleResId = R.string.zhiniubi;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	 @Override
    public void onStop() {
    	super.onStop();
    	
    	// Cancels only a request that exists and is not already cancelled.
    	if(loadCancelable != null && !loadCancelable.isCancelled()) loadCancelable.cancel();
    }
}
