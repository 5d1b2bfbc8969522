/*
 * Reloads messages after a 300 ms pause. It signals the fragment's handler with what 0, then
 * requests the current page and the unread count, the same pair of requests the pull-down gesture
 * issues.
 */
package com.zalnevel.android.stuapp.fragment;

import com.zalnevel.android.stuapp.api.ApiClient;

class MessageRefreshTask implements Runnable {

    final MessageFragment fragment;
    MessageRefreshTask(MessageFragment fragment){
        this.fragment=fragment;
    }

    public void run()
    {
        try {
            Thread.sleep(300L);
        }
        catch (InterruptedException e) {
            // An interruption only shortens the pause; the reload still goes ahead.
            e.printStackTrace();
        }
        this.fragment.handler.sendEmptyMessage(0);
        this.fragment.requestHandle = ApiClient.getInstance().getMessages(this.fragment.pageIndex, this.fragment.pageSize, this.fragment.refreshCallback);

        //更新未读消息数
        ApiClient.getInstance().getUnreadCount(this.fragment.unreadCountCallback);
    }
}
