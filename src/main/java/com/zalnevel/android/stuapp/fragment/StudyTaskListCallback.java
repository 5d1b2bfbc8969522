/*
 * Network callback that merges one page of learning tasks into StudyTaskFragment's adapter and
 * updates the pull-to-refresh list. It reads and advances the fragment's page counter, which
 * StudyTaskRefreshListener and StudyTaskLoadRunnable pass to the next request.
 */
package com.zalnevel.android.stuapp.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zalnevel.android.stuapp.vo.ResultData;

import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class StudyTaskListCallback implements CommonCallback<Object> {
    final StudyTaskFragment fragment;

    StudyTaskListCallback(final StudyTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        ResultData data = (ResultData) result;
        if ("ok".equals(data.result) && data.data != null) {
            List tasks = (List) data.data;
            // Page 1 replaces the list and later pages append to it; for example, at page 3 with
            // 20 tasks held, 10 more make 30.
            if (fragment.page > 1 && fragment.adapter.tasks != null) {
                fragment.adapter.tasks.addAll(tasks);
            } else {
                fragment.adapter.tasks = tasks;
            }
            fragment.adapter.notifyDataSetChanged();
            // The page advances only on an ok reply, so after an empty reply the next pull-up asks
            // for the same page again.
            fragment.page++;
            fragment.taskListView.onRefreshComplete();
            // A full page (size at least pageSize) keeps pull-up enabled in BOTH mode; a shorter
            // page leaves only pull-down.
            fragment.taskListView.setMode(tasks.size() >= fragment.pageSize ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);

        }
        if ("empty".equals(data.result)) {
            fragment.taskListView.onRefreshComplete();
            fragment.taskListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // This runs for every result string, so the refresh header closes even when the reply is
        // neither ok nor empty.
        fragment.taskListView.onRefreshComplete();
        fragment.hideLoading();
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        fragment.hideLoading();
    }

    @Override
    public void onCancelled(CancelledException e) {

    }
}
