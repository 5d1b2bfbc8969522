/*
 * Network callback that fills StudyTaskDetailFragment from a task detail reply whose data is a
 * two-element array holding the StudyTask and its course list. Progress 100 shows the completed
 * layout: time gained or lost, exceed rate, credits earned and the teacher's message. Any other
 * progress shows the percent and the remaining time. Fields shared by both layouts, the course
 * adapter and its click listener are set after that, and the loading indicator is hidden after
 * every success or error reply.
 */
package com.zalnevel.android.stuapp.fragment;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.adapter.CourseAdapter;
import com.zalnevel.android.stuapp.common.CommonUtils;
import com.zalnevel.android.stuapp.vo.ResultData;
import com.zalnevel.android.stuapp.vo.StudyTask;

import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.x;

class TaskDetailCallback implements CommonCallback<Object> {
    final StudyTaskDetailFragment fragment;

    TaskDetailCallback(final StudyTaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        ResultData resultData = (ResultData) result;
        if ("ok".equals(resultData.result) && resultData.data != null) {
            // objs[0] must be the StudyTask and objs[1] the course list; a different order or type
            // throws ClassCastException.
            Object[] objs = (Object[]) resultData.data;
            fragment.task = (StudyTask) objs[0];
            List courses = (List) objs[1];
            fragment.scrollView.setVisibility(View.VISIBLE);
            //任务已完成，显示老师布置的消息并奖励指牛币
            if (fragment.task.progress == 100) {
                fragment.progress1TextView.setVisibility(View.VISIBLE);
                fragment.exceedTextView.setVisibility(View.VISIBLE);
                fragment.gotZhiniubiView.setVisibility(View.VISIBLE);
                fragment.msgView.setVisibility(View.VISIBLE);
                fragment.progressTextView.setVisibility(View.GONE);
                fragment.percentTextView.setVisibility(View.GONE);
                fragment.stopTimeTextView.setVisibility(View.GONE);
                fragment.stopTimeView.setVisibility(View.GONE);
                String aheadTime = CommonUtils.formatDuration(fragment.task.aheadOfTime);
                // If formatDuration returns an empty string, a zero days, hours and minutes text
                // is shown instead.
                if (aheadTime.length() == 0) {
                    aheadTime = "0天0小时0分钟";
                }
                // A positive aheadOfTime picks the early wording, and zero or negative picks the
                // late wording; both wordings use the same aheadTime text.
                fragment.progress1TextView.setText(fragment.task.aheadOfTime > 0 ? "提前了" + aheadTime + "完成" : "推迟了" + aheadTime + "完成");
                if (fragment.task.exceedRate > 0) {
                    // A rate above 0 shows the view with the rate in the colored span; a rate of 0
                    // or less hides it again, even though the lines above made it visible.
                    fragment.exceedTextView.setVisibility(View.VISIBLE);
                    fragment.exceedTextView.setText(Html.fromHtml("超越了<big><font color='#27DFA0'>" + fragment.task.exceedRate + "%</font></big>的同学"));
                } else {
                    fragment.exceedTextView.setVisibility(View.GONE);
                }
                fragment.gotZhiniubiView.setText(Html.fromHtml("已获得<big><font color='#F28729'>" + fragment.task.creditAcquired + "</font></big>个知牛币"));
                x.image().bind(fragment.headView, fragment.task.creatorAvatar, fragment.imageOptions);
                fragment.msgTeacherView.setText(fragment.task.creatorName + "老师");
                fragment.msgContentDetailView.setText(fragment.task.comments);
                if (fragment.task.extraCredits > 0) {
                    fragment.msgZhiniubiView.setText(Html.fromHtml("奖励你<big><font color='#F28729'>" + fragment.task.extraCredits + "</font></big>个知牛币"));
                    int childCount = fragment.iconZhiniubiView.getChildCount();
                    // At most five coins are lit: 3 extra credits light the first three icons and
                    // grey the rest, and 8 extra credits light five.
                    int coinLightNum = fragment.task.extraCredits > 5 ? 5 : fragment.task.extraCredits;
                    // Every child of iconZhiniubiView is cast to ImageView, so the container must
                    // hold only ImageViews.
                    for (int i = 0; i < childCount; i++) {
                        ImageView zhiniubiView = (ImageView) fragment.iconZhiniubiView.getChildAt(i);
                        zhiniubiView.setImageResource(i < coinLightNum ? R.drawable.img_task_teacher_coin_green : R.drawable.img_task_teacher_coin_gray);
                    }
                } else {
                    // With no extra credits the whole message block is hidden, including the
                    // avatar, teacher name and comments set just above.
                    fragment.msgView.setVisibility(View.GONE);
                }
            } //任务未完成。显示进度
            else {
                // Every view the completed branch shows is hidden here and every view it hides is
                // shown, so neither layout depends on the views' earlier state.
                fragment.progress1TextView.setVisibility(View.GONE);
                fragment.exceedTextView.setVisibility(View.GONE);
                fragment.gotZhiniubiView.setVisibility(View.GONE);
                fragment.msgView.setVisibility(View.GONE);
                fragment.progressTextView.setVisibility(View.VISIBLE);
                fragment.percentTextView.setVisibility(View.VISIBLE);
                fragment.stopTimeTextView.setVisibility(View.VISIBLE);
                fragment.stopTimeView.setVisibility(View.VISIBLE);
                fragment.percentTextView.setText(fragment.task.progress + "%");
                // Zero or negative remaining time is labeled as expired; the duration below is
                // still formatted from the same value.
                fragment.stopTimeTextView.setText(fragment.task.remaintime > 0 ? "离截止时间还剩" : "已过期");
                fragment.stopTimeView.setText(CommonUtils.formatDuration(fragment.task.remaintime));
            }
            // From here on the fields are set for both the completed and in-progress layouts.
            fragment.zhiniubiView.setText(Html.fromHtml("<big><font color='#ee4815'>" + fragment.task.reward + "</font></big>个知牛币"));
            fragment.percentView.setProgress(fragment.task.progress);
            fragment.taskNameView.setText("【" + fragment.task.subjectName + "】" + fragment.task.name);
            fragment.pointView.setText(fragment.task.aim);
            // deadline is in seconds; multiplying by 1000L gives milliseconds in long arithmetic,
            // so large deadlines don't overflow int.
            fragment.finishTimeView.setText(CommonUtils.formatDate("MM-dd HH:mm", fragment.task.deadline * 1000L));
            fragment.teacherView.setText(fragment.task.creatorName + "老师布置");
            // A new adapter is built for each reply, holding the course list from objs[1].
            CourseAdapter adapter = new CourseAdapter(fragment, 0);
            adapter.courses = courses;
            fragment.studyContentListView.setAdapter(adapter);
            //任务详情点击列表事件
            fragment.studyContentListView.setOnItemClickListener(new TaskCourseItemClickListener(this));
        }
        // This runs whether or not the reply was ok, so a non-ok reply also hides the loading
        // indicator.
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
