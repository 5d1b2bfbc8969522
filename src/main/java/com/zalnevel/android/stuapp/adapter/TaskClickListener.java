/*
 * Handles taps on a reminder page. It reads the StudyTask stored on the page's toFinishAllView,
 * puts the task id into a Bundle as a string, and asks the MainActivity hosting the adapter's
 * fragment to switch fragments.
 */
package com.zalnevel.android.stuapp.adapter;

import android.os.Bundle;
import android.view.View;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.activity.MainActivity;
import com.zalnevel.android.stuapp.vo.StudyTask;

class TaskClickListener implements View.OnClickListener {

    final RemindPagerAdapter adapter;

    TaskClickListener(RemindPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is the whole page, so the task is found through the tag that
        // RemindPagerAdapter set on this child.
        View view = v.findViewById(R.id.toFinishAllView);
        StudyTask task = (StudyTask) view.getTag();

        // Assumes the fragment is attached to a MainActivity at click time.
        MainActivity mainActivity = (MainActivity) adapter.fragment.getActivity();
        Bundle args = new Bundle();
        args.putString("learnTaskId", task.id + "");
        // page 9, opened with the clicked task's id
        mainActivity.switchFragment(9, args, true, 0);

    }
}
