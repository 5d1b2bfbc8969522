/*
 * Fills StudyFragment's course grid from the course-list reply. On an ok reply with data, it shows
 * the course section, builds a Course1Adapter over the list and sets the grid height to fit every
 * row. Any other reply hides the section. The loading indicator is hidden after a reply and on
 * error.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

import com.zalnevel.android.stuapp.adapter.Course1Adapter;
import com.zalnevel.android.stuapp.vo.Course;
import com.zalnevel.android.stuapp.vo.ResultData;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;

class CourseListCallback implements Callback.CommonCallback<Object>
{
    final StudyFragment fragment;

    CourseListCallback(StudyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result)
    {
        ResultData resultData = (ResultData) result;
        if ("ok".equals(resultData.result) && resultData.data != null)
        {
            fragment.courseContentView.setVisibility(View.VISIBLE);
            fragment.courses = (List<Course>) resultData.data;
            fragment.courseAdapter = new Course1Adapter(fragment);
            fragment.courseAdapter.courses = fragment.courses;
            // Two courses per row, rounded up: 5 courses give 5 / 2 = 2, plus 1 for the remainder,
            // so 3 rows of 136.66 dp each.
            int row = fragment.courses.size() / 2;
            if (fragment.courses.size() % 2 > 0) row++;
            fragment.courseGridView.getLayoutParams().height = row * DensityUtil.dip2px(136.66f);
            fragment.courseGridView.setAdapter(fragment.courseAdapter);
        }
        else
        {
            fragment.courseContentView.setVisibility(View.GONE);
        }
        fragment.hideLoading();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback)
    {
        fragment.hideLoading();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex)
    {
    }

    @Override
    public void onFinished()
    {
    }
}
