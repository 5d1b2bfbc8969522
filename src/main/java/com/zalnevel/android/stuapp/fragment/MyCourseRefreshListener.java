/*
 * Pull-to-refresh handler for the course list. Both directions request a page through LearnTaskApi
 * with the fragment's refreshCallback and keep the handle in requestHandle.
 */
package com.zalnevel.android.stuapp.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import com.zalnevel.android.stuapp.api.LearnTaskApi;

class MyCourseRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MyCourseFragment fragment;

    MyCourseRefreshListener(MyCourseFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pulling down reloads from the first page
        fragment.pageIndex=1;
        fragment.requestHandle= LearnTaskApi.getInstance().getWeikes(fragment.pageIndex,fragment.pageSize,fragment.refreshCallback);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up reuses pageIndex as it stands, because MyCourseLoadCallback has already advanced
        // it past the last loaded page.
        fragment.requestHandle=LearnTaskApi.getInstance().getWeikes(fragment.pageIndex,fragment.pageSize,fragment.refreshCallback);
    }

}
