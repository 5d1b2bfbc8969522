/*
 * Opens a tapped course from StudyFragment's grid. It reads the Course object stored as the tag of
 * the item's course-name view and passes that course's play URL to MainActivity.switchFragment in
 * a Bundle under "url".
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Bundle;
import android.view.View;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.activity.MainActivity;
import com.zalnevel.android.stuapp.vo.Course;
import com.zalnevel.android.stuapp.widget.gridview.OnItemClickListener;
import com.zalnevel.android.stuapp.widget.gridview.StaggeredGridView;

class CourseItemClickListener implements OnItemClickListener
{
    final StudyFragment fragment;

    CourseItemClickListener(StudyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(StaggeredGridView parent, View view, int position, long id)
    {
        Course course = (Course) view.findViewById(R.id.courseNameView).getTag();
        MainActivity mainActivity = (MainActivity) fragment.getActivity();
        Bundle bundle = new Bundle();
        // Appending "" turns a null playUrl into the text "null" instead of a null entry.
        bundle.putString("url", course.playUrl + "");
        mainActivity.switchFragment(21, bundle, true, 0);
    }
}
