/*
 * Pull-to-refresh listener for ZhiuniubiFragment's list; each pull sends a getCreditDetails
 * request answered by the fragment's loadCallback.
 */
package com.zalnevel.android.stuapp.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zalnevel.android.stuapp.api.ApiClient;

class ZhiuniubiRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ZhiuniubiFragment fragment;

    ZhiuniubiRefreshListener(final ZhiuniubiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting page to 1 starts the list over from the first page.
        fragment.page = 1;
        fragment.loadCancelable = ApiClient.getInstance().getCreditDetails(fragment.page, fragment.pageSize, fragment.loadCallback);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up sends the page counter unchanged, so it asks for the page the last ok reply
        // advanced it to.
        fragment.loadCancelable = ApiClient.getInstance().getCreditDetails(fragment.page, fragment.pageSize, fragment.loadCallback);
    }
}
