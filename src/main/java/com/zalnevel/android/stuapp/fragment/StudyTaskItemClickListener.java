/*
 * Item click handler for StudyTaskFragment's list. It reads the StudyTask stored as the tag of the
 * clicked row's taskNameView and asks MainActivity to switch to fragment 9, passing the task id in
 * a Bundle.
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.activity.MainActivity;
import com.zalnevel.android.stuapp.vo.StudyTask;

class StudyTaskItemClickListener implements AdapterView.OnItemClickListener {
    final StudyTaskFragment fragment;

    StudyTaskItemClickListener(final StudyTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        View taskNameView = view.findViewById(R.id.taskNameView);
        if (taskNameView == null) return; // the tip header
        StudyTask task = (StudyTask) taskNameView.getTag();
        MainActivity mainActivity = (MainActivity) fragment.getActivity();
        Bundle bundle = new Bundle();
        // The id is stored as a string under the learnTaskId key; concatenating with an empty
        // string works whatever numeric type id has.
        bundle.putString("learnTaskId", task.id + "");
        mainActivity.switchFragment(9, bundle, true, 0);
    }
}
