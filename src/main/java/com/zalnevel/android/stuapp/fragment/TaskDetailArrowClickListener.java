/*
 * Click handler that sets StudyTaskDetailFragment's arrow to its down image and opens the task
 * popup; TaskDetailDismissListener restores the image when the popup closes.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

import com.zalnevel.android.stuapp.R;

class TaskDetailArrowClickListener implements View.OnClickListener {
    final StudyTaskDetailFragment fragment;

    TaskDetailArrowClickListener(final StudyTaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.taskArrowView.setImageResource(R.drawable.img_task_require_down);
        fragment.showTaskPopup();
    }
}
