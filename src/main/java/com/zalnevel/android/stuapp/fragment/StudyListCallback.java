/*
 * Network callback that picks which of StudyFragment's panels to show from the reply's result
 * string. An ok reply shows the task pager filled with the returned list, empty shows the no-task
 * panel, notjoinclass shows the no-class panel, and complete shows the finished panel with its
 * reward text. Any other result string leaves the views as they were, and an error only hides the
 * loading indicator.
 */
package com.zalnevel.android.stuapp.fragment;

import android.graphics.Color;
import android.view.View;

import com.zalnevel.android.stuapp.adapter.RemindPagerAdapter;
import com.zalnevel.android.stuapp.vo.ResultData;

import java.util.List;
import java.util.Map;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class StudyListCallback implements CommonCallback<Object> {
    final StudyFragment fragment;

    StudyListCallback(final StudyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        ResultData resultData = (ResultData) result;
        // Both checks must pass; an ok result with null data matches none of the other branches
        // and changes nothing.
        if ("ok".equals(resultData.result) && resultData.data != null) {
            fragment.hasClassView.setVisibility(View.VISIBLE);
            fragment.noClassView.setVisibility(View.GONE);
            fragment.noTaskView.setVisibility(View.GONE);
            fragment.hasTaskView.setVisibility(View.VISIBLE);
            fragment.finishTaskView.setVisibility(View.GONE);
            // The list is kept on the fragment and also handed to the adapter, so the pager and
            // the hint count below come from the same list.
            fragment.studyTasks = (List) resultData.data;
            RemindPagerAdapter taskAdapter = new RemindPagerAdapter(fragment, fragment.studyTasks);
            fragment.taskPager.setAdapter(taskAdapter);
            // The hint count follows the list size, so 4 tasks give 4 hints, drawn with the two
            // parsed colors.
            fragment.pagerHintView.initHints(fragment.studyTasks.size(), 1, Color.parseColor("#3FED9C"), Color.parseColor("#999999"));
            fragment.msgContentText.requestFocus();
        } else if ("empty".equals(resultData.result)) {
            fragment.noTaskView.setVisibility(View.VISIBLE);
            fragment.hasClassView.setVisibility(View.GONE);
            fragment.noClassView.setVisibility(View.GONE);
        } else if ("notjoinclass".equals(resultData.result)) {
            fragment.hasClassView.setVisibility(View.GONE);
            fragment.noClassView.setVisibility(View.VISIBLE);
            fragment.noTaskView.setVisibility(View.GONE);
        } else if ("complete".equals(resultData.result)) {
            fragment.hasClassView.setVisibility(View.VISIBLE);
            fragment.noClassView.setVisibility(View.GONE);
            fragment.noTaskView.setVisibility(View.GONE);
            fragment.hasTaskView.setVisibility(View.GONE);
            fragment.finishTaskView.setVisibility(View.VISIBLE);
            Map data = (Map) resultData.data;
            // The reward value is cast to CharSequence, so it must arrive as a string; a missing
            // key passes null to setText.
            fragment.finishAwardText.setText((CharSequence) data.get("reward"));
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        fragment.hideLoading();
    }

    @Override
    public void onCancelled(CancelledException e) {

    }

    @Override
    public void onFinished() {

    }
}
