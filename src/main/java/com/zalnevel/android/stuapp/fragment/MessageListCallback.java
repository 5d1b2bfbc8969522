/*
 * Applies one page of messages to MessageFragment. pageIndex tracks the next page to load. A first
 * page replaces the adapter's list and later pages are appended. The pull-to-refresh mode decides
 * whether pulling up may load more, and an empty first page swaps the list for the no-message
 * view.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zalnevel.android.stuapp.vo.Message;
import com.zalnevel.android.stuapp.vo.ResultData;

import java.util.List;

import org.xutils.common.Callback;

class MessageListCallback implements Callback.CommonCallback<Object> {

    final MessageFragment fragment;
    MessageListCallback(MessageFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(Object response)
    {
        ResultData result = (ResultData) response;
        if ("ok".equals(result.result) && result.data != null) {
            List<Message> list = (List<Message>) result.data;
            // An "ok" first page with no items is treated the same as an "empty" result.
            if (this.fragment.pageIndex == 1 && list.size() == 0) {
                this.fragment.messageListView.setVisibility(View.GONE);
                this.fragment.noMessageView.setVisibility(View.VISIBLE);
            }
            else {
                this.fragment.messageListView.setVisibility(View.VISIBLE);
                this.fragment.noMessageView.setVisibility(View.GONE);
                // A first-page load or a missing list replaces the data outright, which also
                // discards old items after a pull-down refresh.
                if (this.fragment.pageIndex <= 1 || this.fragment.messageAdapter.messages == null) {
                    this.fragment.messageAdapter.messages = list;
                }
                else {
                    this.fragment.messageAdapter.messages.addAll(list);
                }
                this.fragment.messageAdapter.notifyDataSetChanged();
                // Advances only when data arrives, so a failed request asks for the same page
                // again.
                this.fragment.pageIndex = this.fragment.pageIndex + 1;
                this.fragment.messageListView.onRefreshComplete();
                // A full page suggests more exist. With pageSize 10, a page of 10 keeps BOTH so
                // that pulling up loads the next page. A page of 4 switches to PULL_FROM_START,
                // which allows only the pull-down gesture.
                this.fragment.messageListView
                        .setMode(list.size() >= this.fragment.pageSize ? PullToRefreshBase.Mode.BOTH :
                                 PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }

        // "empty" on a later page means the previous page was the last, so loading more is turned
        // off while the already loaded list stays visible.
        if ("empty".equals(result.result)) {
            if (this.fragment.pageIndex == 1) {
                this.fragment.messageListView.setVisibility(View.GONE);
                this.fragment.noMessageView.setVisibility(View.VISIBLE);
            }
            else {
                this.fragment.messageListView.setVisibility(View.VISIBLE);
                this.fragment.noMessageView.setVisibility(View.GONE);
                this.fragment.messageListView.onRefreshComplete();
                this.fragment.messageListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }

        // Runs for every server reply, including failure results, so the refresh animation ends
        // whatever the result.
        this.fragment.messageListView.onRefreshComplete();
        this.fragment.hideLoading();
    }

    /**
     * Transport errors only hide the loading indicator; pageIndex is left unchanged.
     */
    public void onError(Throwable ex, boolean isOnCallback)
    {
        this.fragment.hideLoading();
    }

    public void onCancelled(Callback.CancelledException cex)
    {
    }

    public void onFinished()
    {
    }
}
