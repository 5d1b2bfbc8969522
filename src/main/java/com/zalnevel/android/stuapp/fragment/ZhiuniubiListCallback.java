/*
 * Network callback that merges one page of getCreditDetails records into ZhiuniubiFragment's
 * adapter and updates the pull-to-refresh list. It reads and advances the fragment's page counter,
 * which ZhiuniubiRefreshListener and ZhiuniubiLoadRunnable pass to the next request.
 */
package com.zalnevel.android.stuapp.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zalnevel.android.stuapp.vo.ResultData;

import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class ZhiuniubiListCallback implements CommonCallback<Object> {
    final ZhiuniubiFragment fragment;

    ZhiuniubiListCallback(final ZhiuniubiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        ResultData data = (ResultData) result;
        if ("ok".equals(data.result) && data.data != null) {
            List zhiniubis = (List) data.data;
            // Page 1 replaces adapter.zhiniubis and later pages append to it; for example, 20 held
            // records plus a page of 10 make 30.
            if (fragment.page > 1 && fragment.adapter.zhiniubis != null) {
                fragment.adapter.zhiniubis.addAll(zhiniubis);
            } else {
                fragment.adapter.zhiniubis = zhiniubis;
            }
            fragment.adapter.notifyDataSetChanged();
            // Only an ok reply advances the page, so after an empty reply the next pull-up asks
            // for the same page.
            fragment.page++;
            fragment.zhiniubiListView.onRefreshComplete();
            // A page at least pageSize long keeps both pull directions; a shorter page leaves only
            // pull-down.
            fragment.zhiniubiListView.setMode(zhiniubis.size() >= fragment.pageSize ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);

        }
        if ("empty".equals(data.result)) {
            fragment.zhiniubiListView.onRefreshComplete();
            fragment.zhiniubiListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // This runs for every result string, so the refresh header closes even on a reply that is
        // neither ok nor empty.
        fragment.zhiniubiListView.onRefreshComplete();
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
