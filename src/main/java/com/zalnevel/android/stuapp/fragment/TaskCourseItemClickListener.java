/*
 * Item click handler for the course list set up in TaskDetailCallback. It takes the Course tagged
 * on the row's courseNameView and switches MainActivity to fragment 21, passing the course's
 * playUrl in a Bundle.
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.activity.MainActivity;
import com.zalnevel.android.stuapp.vo.Course;

class TaskCourseItemClickListener implements AdapterView.OnItemClickListener {
    final TaskDetailCallback callback;

    TaskCourseItemClickListener(final TaskDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Course course = (Course) view.findViewById(R.id.courseNameView).getTag();
        // The fragment is reached through the callback that created this listener.
        MainActivity mainActivity = (MainActivity) callback.fragment.getActivity();
        Bundle bundle = new Bundle();
        // Concatenating with an empty string turns a null playUrl into the text null instead of a
        // null extra.
        bundle.putString("url", course.playUrl+"");
        mainActivity.switchFragment(21, bundle, true, 0);
    }
}
