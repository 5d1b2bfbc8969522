/*
 * Runnable for StudyTaskFragment's load. After a 300 ms pause it sends message 0 to the fragment's
 * handler, then starts the task-page and completion-status requests and keeps both Cancelables on
 * the fragment.
 */
package com.zalnevel.android.stuapp.fragment;

import com.zalnevel.android.stuapp.api.LearnTaskApi;

class StudyTaskLoadRunnable implements Runnable {
    final StudyTaskFragment fragment;

    StudyTaskLoadRunnable(final StudyTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            // An interrupt only cuts the pause short; the requests are still sent.
            e.printStackTrace();
        }
        fragment.handler.sendEmptyMessage(0);
        fragment.loadCancelable = LearnTaskApi.getInstance().getLearnTasks(fragment.page, fragment.pageSize, fragment.loadCallback);
        fragment.refreshCancelable = LearnTaskApi.getInstance().getCmpStatus(fragment.refreshCallback);
    }
}
