/*
 * Binds a list of StudyTask records to list rows built from adapter_task_item. Each newly inflated
 * row gets a TaskViewHolder, and recycled rows reuse the holder stored in their tag. The caller
 * assigns the public tasks list, and getCount and getView read it on every call; getCount reports
 * zero while it is null. A row shows the subject and task name, the progress, a remaining or
 * overdue time split by CommonUtils.toDurationParts, a coin count whose value and colours depend
 * on completion, and the creator's avatar loaded through xUtils. The first three positions also
 * get a rank badge.
 */
package com.zalnevel.android.stuapp.adapter;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.common.CommonUtils;
import com.zalnevel.android.stuapp.vo.StudyTask;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TaskAdapter extends BaseAdapter{

    private LayoutInflater inflater;

    private Fragment fragment;

    /**
     * Shared by every row: a 90x90 crop with radius 45, half the side, so the avatar is drawn as a
     * circle. The same drawable is shown while loading and on failure.
     */
    private ImageOptions imageOptions;

    /**
     * Assigned directly by the caller, and read by position in getView, so a new list takes effect
     * on the next getCount/getView pass.
     */
    public List<StudyTask> tasks;

    /**
     * Badge backgrounds for positions 0, 1 and 2, indexed by position only when position < 3,
     * which matches the three entries.
     */
    private int[] rankIcons = {R.drawable.img_task_one, R.drawable.img_task_two, R.drawable.img_rask_three};

    public TaskAdapter(Fragment fragment){
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.getContext());

        // 设置图片
        imageOptions = new ImageOptions.Builder().setSize(90, 90).setCrop(true).setRadius(45)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setFailureDrawableId(R.drawable.pic_task_teacher)
                .setLoadingDrawableId(R.drawable.pic_task_teacher).build();
    }

    @Override
    public int getCount() {
        return tasks != null ? tasks.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskViewHolder holder = null;
        // Only a freshly inflated row needs the findViewById lookups; a recycled row already
        // carries its holder in the tag set below.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.adapter_task_item, null);
            // Inflating with a null parent leaves the row without LayoutParams, so explicit ones
            // make it fill the list width and wrap its height.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

            holder = new TaskViewHolder();
            holder.subjectNameView = (TextView)convertView.findViewById(R.id.subjectNameView);
            holder.taskNameView = (TextView)convertView.findViewById(R.id.taskNameView);
            holder.progressBar = (ProgressBar)convertView.findViewById(R.id.progressBar);
            holder.percentView = (TextView)convertView.findViewById(R.id.percentView);
            holder.stopTimeView = (TextView)convertView.findViewById(R.id.stopTimeView);
            holder.teacherView = (TextView)convertView.findViewById(R.id.teacherView);
            holder.orderView = (TextView)convertView.findViewById(R.id.orderView);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iconView);
            holder.zhiniubiView = (TextView)convertView.findViewById(R.id.zhiniubiView);
            convertView.setTag(holder);
        }else{
            holder = (TaskViewHolder)convertView.getTag();
        }

        StudyTask task = tasks.get(position);
        // Stores the bound task on the name view so code holding that view can reach the row's
        // StudyTask.
        holder.taskNameView.setTag(task);

        // 科目名称
        holder.subjectNameView.setText("[" + task.subjectName + "]");

        // 任务名称
        holder.taskNameView.setText(task.name);

        // 进度
        holder.progressBar.setProgress(task.progress);
        holder.percentView.setText(task.progress + "%");

        // 剩余时间
        int[] durations = CommonUtils.toDurationParts(task.remaintime);
        // The sign of remaintime (seconds) picks the text. Positive shows the time left in orange,
        // negative shows the overdue amount in red, and zero shows the completed label.
        // toDurationParts takes the absolute value, and only non-zero day/hour/minute parts are
        // printed, so seconds are dropped. For example, 90061 gives 1 day, 1 hour and 1 minute;
        // -3600 gives the expired label plus 1 hour.
        if(task.remaintime > 0){
            holder.stopTimeView.setText(Html.fromHtml("距离结束还剩"
                    + (durations[0] > 0 ? "<font color='#F28729'> " + durations[0] + " </font>天": "")
                    + (durations[1] > 0 ? "<font color='#F28729'> " + durations[1] + " </font>小时": "")
                    + (durations[2] > 0 ? "<font color='#F28729'> " + durations[2] + " </font>分钟": "")));
        }else if(task.remaintime < 0){
            holder.stopTimeView.setText(Html.fromHtml("<font color='#EA1919'>已过期</font>"
                    + (durations[0] > 0 ? "<font color='#EA1919'> " + durations[0] + " </font>天": "")
                    + (durations[1] > 0 ? "<font color='#EA1919'> " + durations[1] + " </font>小时": "")
                    + (durations[2] > 0 ? "<font color='#EA1919'> " + durations[2] + " </font>分钟": "")));
        }else{
            holder.stopTimeView.setText("已完成");
        }

        // 布置老师
        holder.teacherView.setText(task.creatorName + "老师布置");

        // 知牛币
        if(task.progress == 100){
            // At exactly 100 progress the green coin style shows creditAcquired; any other
            // progress uses the grey style and shows reward. Both branches set the background,
            // colour and text because rows are recycled.
            holder.zhiniubiView.setBackgroundResource(R.drawable.bg_task_card_coin_green);
            holder.zhiniubiView.setTextColor(Color.parseColor("#f8dc1d"));
            holder.zhiniubiView.setText(task.creditAcquired + "");
        }else {
            holder.zhiniubiView.setBackgroundResource(R.drawable.bg_task_card_coin_nor);
            holder.zhiniubiView.setTextColor(Color.parseColor("#eeeeee"));
            holder.zhiniubiView.setText(task.reward + "");
        }

        // 图标
        x.image().bind(holder.iconView, task.creatorAvatar, imageOptions);

        // 前3展示
        if(position < 3){
            // The badge number is 1-based. The else branch hides it because a recycled row may
            // still show a badge from an earlier top-three position.
            holder.orderView.setText((position + 1) + "");
            holder.orderView.setVisibility(View.VISIBLE);
            holder.orderView.setBackgroundResource(rankIcons[position]);
        }else {
            holder.orderView.setVisibility(View.GONE);
        }
        return convertView;
    }

}
