/*
 * Waits 300 ms, signals the fragment's handler with empty message 0, then requests a page of
 * courses through LearnTaskApi using the fragment's paging. It keeps the request handle and clears
 * the static needRefresh flag.
 */
package com.zalnevel.android.stuapp.fragment;

import com.zalnevel.android.stuapp.api.LearnTaskApi;

class MyCourseDelayedLoader implements Runnable{
    final MyCourseFragment fragment;

    MyCourseDelayedLoader(MyCourseFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        fragment.handler.sendEmptyMessage(0);
        fragment.requestHandle=LearnTaskApi.getInstance().getWeikes(fragment.pageIndex,fragment.pageSize,fragment.refreshCallback);
        MyCourseFragment.needRefresh=false;
    }

}
