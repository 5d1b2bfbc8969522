/*
 * Runnable for StudyTaskDetailFragment's load. After a 300 ms pause it sends message 0 to the
 * fragment's handler, then requests the task by the fragment's taskId and keeps the Cancelable on
 * the fragment.
 */
package com.zalnevel.android.stuapp.fragment;

import com.zalnevel.android.stuapp.api.LearnTaskApi;

class TaskDetailLoadRunnable implements Runnable{
    final StudyTaskDetailFragment fragment;

    TaskDetailLoadRunnable(final StudyTaskDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        fragment.handler.sendEmptyMessage(0);
        fragment.loadCancelable = LearnTaskApi.getInstance().getLearnTaskById(fragment.taskId, fragment.loadCallback);
    }
}
