/*
 * Opens a tapped course. It reads the Course stored as the tag of the row's name view and switches
 * MainActivity to page type 21, passing that course's playUrl.
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.activity.MainActivity;
import com.zalnevel.android.stuapp.vo.Course;

class MyCourseItemClickListener implements AdapterView.OnItemClickListener {
    final MyCourseFragment fragment;

    MyCourseItemClickListener(MyCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Course weike= (Course)view.findViewById(R.id.courseNameView).getTag();
        MainActivity mainActivity=(MainActivity)fragment.getActivity();
        Bundle args=new Bundle();
        // Concatenating with an empty string turns a null playUrl into the text "null", not a
        // missing argument.
        args.putString("url",weike.playUrl+"");
        mainActivity.switchFragment(21, args, true, 0);
    }

}
