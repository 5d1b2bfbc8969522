/*
 * Sleeps the running thread for 300 ms, then sends message 0 to CommonWebFragment's webHandler.
 */
package com.zalnevel.android.stuapp.fragment;

/**
 * 稍候加载网页
 */
class LoadUrlRunnable implements Runnable {
    final CommonWebFragment fragment;

    LoadUrlRunnable(CommonWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        fragment.webHandler.sendEmptyMessage(0);
    }
}
