/*
 * Network callback that shows or hides StudyTaskFragment's list header. On an ok reply with data
 * it fills the header's tip text with the total and uncompleted task counts; otherwise it hides
 * the header. The loading indicator is hidden on success and on error.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;
import android.widget.TextView;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.vo.ResultData;

import java.util.Map;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class StudyTaskTipCallback implements CommonCallback<Object> {
    final StudyTaskFragment fragment;

    StudyTaskTipCallback(final StudyTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        ResultData data = (ResultData) result;
        if ("ok".equals(data.result) && data.data != null) {
            fragment.headerView.setVisibility(View.VISIBLE);
            TextView tipTextView = (TextView) fragment.headerView.findViewById(R.id.taskTipView);
            Map dataMap = (Map) data.data;
            // Both values are cast to String, so the reply must carry them as strings; a missing
            // key is printed as null in the text.
            String total = (String) dataMap.get("total");
            String unCompleted = (String) dataMap.get("uncompletedNum");
            // For example, total 5 and uncompletedNum 2 put 5 and 2 into the two gaps of the fixed
            // sentence.
            tipTextView.setText("老师布置了" + total + "个任务，还有" + unCompleted + "个未完成");
        } else {
            fragment.headerView.setVisibility(View.GONE);
        }
        fragment.hideLoading();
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
