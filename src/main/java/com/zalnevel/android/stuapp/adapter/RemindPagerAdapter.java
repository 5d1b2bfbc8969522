/*
 * Builds one ViewPager page per StudyTask, showing the subject and task name, a progress ring with
 * its percentage, the time left or an expired notice, and a completion prompt. Pages are inflated
 * lazily and cached in the views array by position, so a page that the pager destroys and later
 * recreates is rebound instead of inflated again. Tapping a page goes through TaskClickListener,
 * which reads the task back from the tag set here and uses this adapter's fragment.
 */
package com.zalnevel.android.stuapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.common.CommonUtils;
import com.zalnevel.android.stuapp.vo.StudyTask;
import com.zalnevel.android.stuapp.widget.CircleProgressView;

import java.util.List;

public class RemindPagerAdapter extends PagerAdapter {
    /**
     * Sized once in the constructor to the tasks count. Positions handed to instantiateItem must
     * stay below that length.
     */
    private View[] views;
    private LayoutInflater inflater;
    /**
     * Given at construction and also readable by the owner. getCount follows its current size.
     */
    public List<StudyTask> tasks;

    /**
     * Package-visible so TaskClickListener can reach the hosting activity through it.
     */
    Fragment fragment;

    public RemindPagerAdapter(Fragment fragment, List<StudyTask> tasks) {
        this.fragment = fragment;
        this.tasks = tasks;
        inflater = LayoutInflater.from(fragment.getContext());
        if(tasks != null && tasks.size() > 0) {
            views = new View[tasks.size()];
        }
    }

    @Override
    public int getCount() {
        return tasks != null ? tasks.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Defers to PagerAdapter's default, so existing pages are treated as unchanged when the
        // data set changes.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A cached page from an earlier instantiateItem call for this position is reused. A null
        // slot means the page has not been built yet.
        View convertView = views[position];
        RemindViewHolder holder;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_remind_task_item, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new RemindViewHolder();
            holder.taskNameView = (TextView) convertView.findViewById(R.id.taskNameView);
            holder.percentView = (CircleProgressView) convertView.findViewById(R.id.percentView);
            holder.percentTextView = (TextView) convertView.findViewById(R.id.percentTextView);
            holder.stopTimeTextView = (TextView) convertView.findViewById(R.id.stopTimeTextView);
            holder.stopTimeView = (TextView) convertView.findViewById(R.id.stopTimeView);
            holder.toFinishAllView = (TextView) convertView.findViewById(R.id.toFinishAllView);

            convertView.setTag(holder);
            // keep the page so destroyItem can remove it later
            views[position] = convertView;
        } else {
            holder = (RemindViewHolder) convertView.getTag();
        }

        StudyTask task = tasks.get(position);
        // The subject name is wrapped in fixed bracket characters and followed by the task name.
        holder.taskNameView.setText("\u3010" + task.subjectName + "\u3011" + task.name);
        holder.percentView.setProgress(task.progress);
        holder.percentTextView.setText(task.progress + "%");
        // A positive remaintime shows the time-left text, the duration and a prompt that includes
        // the reward. Zero or a negative value shows the expired text and a prompt without the
        // reward. Both branches still format remaintime through CommonUtils.formatDuration.
        if(task.remaintime > 0) {
            holder.stopTimeTextView.setText("\u79bb\u622a\u6b62\u65f6\u95f4\u8fd8\u5269");
            holder.stopTimeView.setText(CommonUtils.formatDuration(task.remaintime));
            holder.toFinishAllView.setText("\u7acb\u5373\u53bb\u5b8c\u6210\uff08\u5956\u52b1" + task.reward + "\u77e5\u725b\u5e01\uff09");
        } else {
            holder.stopTimeTextView.setText("\u5df2\u8fc7\u671f");
            holder.stopTimeView.setText(CommonUtils.formatDuration(task.remaintime));
            holder.toFinishAllView.setText("\u7acb\u5373\u53bb\u5b8c\u6210");
        }

        // The task is stored here because TaskClickListener looks it up from this child view of
        // the clicked page.
        holder.toFinishAllView.setTag(task);
        // Each bind sets a new listener on the whole page, replacing any from an earlier call.
        convertView.setOnClickListener(new TaskClickListener(this));

        // The pager expects instantiateItem to add the page to the container itself. The returned
        // page is then its key in isViewFromObject.
        container.addView(convertView);
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page is detached from the container but kept in views, so instantiateItem can reuse
        // it for the same position.
        container.removeView(views[position]);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key returned by instantiateItem is the page view itself, so identity comparison is
        // enough.
        return view == o;
    }

}
