/*
 * Connects the message list's pull gestures to the API. Pulling down restarts from page 1 and also
 * reloads the unread count, while pulling up asks for the next page. Both gestures store the
 * request handle on the fragment and route results to its refreshCallback.
 */
package com.zalnevel.android.stuapp.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zalnevel.android.stuapp.api.ApiClient;

class MessageRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MessageFragment fragment;
    MessageRefreshListener(MessageFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting the page first makes MessageListCallback replace the list instead of appending
        // to it.
        this.fragment.pageIndex=1;
        this.fragment.requestHandle=ApiClient.getInstance().getMessages(this.fragment.pageIndex,this.fragment.pageSize,this.fragment.refreshCallback);
        //更新未读消息数
        ApiClient.getInstance().getUnreadCount(this.fragment.unreadCountCallback);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests the current pageIndex, which MessageListCallback has already advanced past the
        // last loaded page.
        this.fragment.requestHandle=ApiClient.getInstance().getMessages(this.fragment.pageIndex,this.fragment.pageSize,this.fragment.refreshCallback);

    }
}
