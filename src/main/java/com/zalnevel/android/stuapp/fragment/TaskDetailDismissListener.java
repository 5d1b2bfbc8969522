/*
 * Popup dismiss listener that puts StudyTaskDetailFragment's arrow back to its default image,
 * undoing the down image that TaskDetailArrowClickListener sets when the popup opens.
 */
package com.zalnevel.android.stuapp.fragment;

import android.widget.PopupWindow;

import com.zalnevel.android.stuapp.R;

class TaskDetailDismissListener implements PopupWindow.OnDismissListener {
    final StudyTaskDetailFragment fragment;

    TaskDetailDismissListener(final StudyTaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.taskArrowView.setImageResource(R.drawable.img_task_require);
    }
}
