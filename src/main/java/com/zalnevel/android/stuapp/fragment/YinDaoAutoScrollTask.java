/*
 * Timer task that sends message 0 to YinDaoFragment's pageHandler on each run, so the pager moves
 * on the handler's thread and not on the timer thread.
 */
package com.zalnevel.android.stuapp.fragment;

import java.util.TimerTask;

class YinDaoAutoScrollTask extends TimerTask {
    final YinDaoFragment fragment;

    YinDaoAutoScrollTask(final YinDaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pageHandler.sendEmptyMessage(0);
    }
}
