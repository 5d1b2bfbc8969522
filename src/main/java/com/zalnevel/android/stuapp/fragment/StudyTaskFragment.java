/*
 * Paged, pull-to-refresh list of study tasks. setupViews attaches a TaskAdapter and a hidden
 * header and hands refresh and item clicks to their listeners. loadData restarts at page 1 on a
 * new thread through StudyTaskLoadRunnable when the view is new, the static needReload flag is
 * set, or the adapter holds no tasks yet. loadCallback and refreshCallback receive the list and
 * new-task replies, and onStop cancels both pending requests.
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.adapter.TaskAdapter;

import org.xutils.common.Callback.Cancelable;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
  * 学习任务
  */
@ContentView(R.layout.fragment_study_task)
public class StudyTaskFragment extends BaseFragment {
	/**
	 * Static and volatile so any code or thread can request a reload; loadData clears it once a
	 * load starts.
	 */
	public static volatile boolean needReload = false;//false-不需要刷新 true-需要刷新
	View headerView;
	TaskAdapter adapter;//main适配器
	/**
	 * Volatile since the page number is shared with the loading thread; each fresh load resets it
	 * to 1.
	 */
	volatile int page = 1;//当前页码
	int pageSize = 10;//每一页条目数
	Cancelable loadCancelable = null;//加载详情任务
	Cancelable refreshCancelable = null;//刷新是否有新任务任务
	CommonCallback loadCallback = new StudyTaskListCallback(this);//加载详情回调
	CommonCallback refreshCallback = new StudyTaskTipCallback(this);//刷新是否有新任务回调
	@ViewInject (R.id.taskListView) PullToRefreshListView taskListView;//任务列表
	
	@Override
	public void setupViews() {
		super.setupViews();
		
		adapter = new TaskAdapter(this);
		taskListView.setAdapter(adapter);
		
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_header_study_task, null);
		// The header is in the list from the start but hidden, so showing it later needs only a
		// visibility change.
		headerView.setVisibility(View.GONE);
		ListView refreshableView = taskListView.getRefreshableView();
		refreshableView.addHeaderView(headerView);
		
		taskListView.setOnRefreshListener(new StudyTaskRefreshListener(this));
		taskListView.setOnItemClickListener(new StudyTaskItemClickListener(this));
	}
	
	@Override
	public void loadData(boolean force) {
		super.loadData(force);
		
		// For example, returning to an existing view with needReload false and tasks already
		// loaded skips the load and keeps the current list.
		if(newView || needReload || adapter.tasks == null) {
			page = 1;
			// Each fresh load resets the list to pull-from-start refresh only.
			taskListView.setMode(Mode.PULL_FROM_START);
			new Thread(new StudyTaskLoadRunnable(this)).start();
			needReload = false;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		titleResId = R.string.study_task;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
    public void onStop() {
    	super.onStop();
    	
    	// Both requests are cancelled independently, each only if it exists and is still live.
    	if(loadCancelable != null && !loadCancelable.isCancelled()) loadCancelable.cancel();
    	
    	if(refreshCancelable != null && !refreshCancelable.isCancelled()) refreshCancelable.cancel();
    }
}
