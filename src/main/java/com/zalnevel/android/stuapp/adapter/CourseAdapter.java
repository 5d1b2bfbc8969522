/*
 * Fills list rows for courses with a cover, the name, a ProgressBar with a percentage label, a
 * teacher line, and an optional task line. The type passed to the constructor decides whether task
 * names appear at all: only type 1 shows them. The owner assigns the public courses list, and the
 * widget drives getCount and getView. Covers load through xUtils with one option set built once.
 */
package com.zalnevel.android.stuapp.adapter;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.vo.Course;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class CourseAdapter extends BaseAdapter {

    private Fragment fragment;
    private LayoutInflater inflater;
    /**
     * Set by the owner. Null means zero rows.
     */
    public List<Course> courses;
    private ImageOptions coverOptions;
    /**
     * Fixed at construction. It is compared only against 1, to enable the task line.
     */
    private int type;

    public CourseAdapter(Fragment fragment, int type) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.getContext());
        this.type = type;
        // Covers are decoded at 404 by 300 and stretched to fit with FIT_XY. A small lesson
        // drawable shows while loading and on failure.
        coverOptions = new ImageOptions.Builder()
                .setSize(404, 300)
                .setRadius(10)
                .setFailureDrawableId(R.drawable.img_cover_lesson_small)
                .setLoadingDrawableId(R.drawable.img_cover_lesson_small)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .build();
    }

    @Override
    public int getCount() {
        return courses != null ? courses.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        Log.i("Course1Adatper", "" + i + "_" + (convertView == null ? "null" : "exist"));
        CourseViewHolder holder;
        // Inflates and looks up six child views only for a new row. A recycled row returns its
        // CourseViewHolder from the tag.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_course_item, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new CourseViewHolder();

            holder.percentView = (TextView) convertView.findViewById(R.id.percentView);
            holder.courseNameView = (TextView) convertView.findViewById(R.id.courseNameView);
            holder.courseImageView = (ImageView) convertView.findViewById(R.id.courseImageView);

            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            holder.teacherView = (TextView) convertView.findViewById(R.id.teacherView);
            holder.taskView = (TextView) convertView.findViewById(R.id.taskView);

            convertView.setTag(holder);
        } else {
            holder = (CourseViewHolder) convertView.getTag();
        }

        Course course = courses.get(i);
        holder.courseNameView.setTag(course);
        holder.courseNameView.setText(course.wkName);
        // The bar and the label show the same progress value. For example, 60 fills the bar to 60
        // and prints "60%".
        holder.progressBar.setProgress(course.progress);
        holder.percentView.setText(course.progress + "%");
        // The creator's name follows a fixed prefix.
        holder.teacherView.setText("\u8001\u5e08\uff1a" + course.wkCreatorName);
        // The task line is filled only when the course has a learnTaskName and the adapter was
        // built with type 1. In every other case it is set to empty, so a recycled row does not
        // keep the previous course's task text.
        if(course.learnTaskName != null && type == 1) {
            holder.taskView.setText("\u4efb\u52a1\uff1a" + course.learnTaskName);
        } else {
            holder.taskView.setText("");
        }

        x.image().bind(holder.courseImageView, course.coverPath, coverOptions);
        return convertView;
    }
}
