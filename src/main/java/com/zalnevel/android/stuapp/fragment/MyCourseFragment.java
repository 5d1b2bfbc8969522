/*
 * "My courses" screen: a pull-to-refresh list backed by CourseAdapter, with refresh and item
 * clicks handled by helper listeners given this fragment. loadData reloads from page 1 only when
 * forced, when the adapter has no course list yet, or when the static needRefresh flag is set. The
 * loading itself runs in MyCourseDelayedLoader on a new thread. onStop cancels whatever request is
 * held in requestHandle if it is not already cancelled.
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.adapter.CourseAdapter;

import org.xutils.common.Callback.Cancelable;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的课程
 */
@ContentView(R.layout.fragment_my_course)
public class MyCourseFragment extends BaseFragment {

    @ViewInject(R.id.courseListView)
    PullToRefreshListView courseListView;

    CourseAdapter courseAdapter;
    /**
     * Volatile because loadData resets it on the UI thread while the loader runs on its own
     * thread.
     */
    volatile int pageIndex = 1;
    int pageSize = 10;

    /**
     * 为 true 时下次显示重新加载列表
     */
    public static volatile boolean needRefresh = false;

    Cancelable requestHandle = null;
    CommonCallback refreshCallback = new MyCourseLoadCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleResId = R.string.myCourse;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        courseAdapter = new CourseAdapter(this, 1);
        courseListView.setAdapter(courseAdapter);

        courseListView.setOnRefreshListener(new MyCourseRefreshListener(this));
        courseListView.setOnItemClickListener(new MyCourseItemClickListener(this));
    }

    @Override
    public void loadData(boolean force) {
        super.loadData(force);

        // Example: the user returns to this screen with courses already loaded, force false and
        // needRefresh false. Nothing reloads, and the list keeps its earlier contents and mode.
        if (force || courseAdapter.courses == null || needRefresh) {
            pageIndex = 1;
            courseListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

            new Thread(new MyCourseDelayedLoader(MyCourseFragment.this)).start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null and isCancelled checks let onStop run safely whether or not a request was ever
        // stored or already cancelled.
        if (requestHandle != null && !requestHandle.isCancelled()) {
            requestHandle.cancel();
        }
    }
}
