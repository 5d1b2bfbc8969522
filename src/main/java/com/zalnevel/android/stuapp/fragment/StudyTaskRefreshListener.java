/*
 * Pull-to-refresh listener for StudyTaskFragment's task list that sends the task-page request
 * through the fragment's loadCallback and, on pull-down, also the completion-status request.
 */
package com.zalnevel.android.stuapp.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zalnevel.android.stuapp.api.LearnTaskApi;

class StudyTaskRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final StudyTaskFragment fragment;

    StudyTaskRefreshListener(final StudyTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Page 1 is the value at which StudyTaskListCallback replaces the adapter's list instead
        // of appending to it.
        fragment.page = 1;
        fragment.loadCancelable = LearnTaskApi.getInstance().getLearnTasks(fragment.page, fragment.pageSize, fragment.loadCallback);
        fragment.refreshCancelable = LearnTaskApi.getInstance().getCmpStatus(fragment.refreshCallback);
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // Pull-up sends the page counter unchanged, so it asks for whatever page the last ok reply
        // advanced it to.
        fragment.loadCancelable = LearnTaskApi.getInstance().getLearnTasks(fragment.page, fragment.pageSize, fragment.loadCallback);
    }
}
