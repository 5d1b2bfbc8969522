/*
 * Fills list rows for courses, showing a cover image, the course name and the progress both as a
 * CircleProgressView and as a percentage label. The owner sets the public courses list, and the
 * widget drives getCount and getView. Covers load asynchronously with a single option set built in
 * the constructor, which shows a fixed lesson drawable while loading or on failure. Each getView
 * call is logged with its position and whether a row was reused.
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
import android.widget.TextView;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.vo.Course;
import com.zalnevel.android.stuapp.widget.CircleProgressView;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class Course1Adapter extends BaseAdapter {

    private Fragment fragment;
    private LayoutInflater inflater;
    /**
     * Owner-assigned. A null value reports zero rows.
     */
    public List<Course> courses;
    private ImageOptions coverOptions;

    public Course1Adapter(Fragment fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.getContext());

        // Covers are decoded at 490 by 295 and stretched with FIT_XY to fill the image view, not
        // cropped, with slightly rounded corners.
        coverOptions = new ImageOptions.Builder()
                .setSize(490, 295)
                .setRadius(8)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setFailureDrawableId(R.drawable.img_cover_lesson)
                .setLoadingDrawableId(R.drawable.img_cover_lesson)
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
        // Logs, for example, "3_null" for a freshly inflated row at position 3 and "3_exist" when
        // a recycled row is passed in.
        Log.i("Course1Adatper", "" + i + "_" + (convertView == null ? "null" : "exist"));
        Course1ViewHolder holder;
        // A row is inflated only when none is recycled. A recycled row yields its
        // Course1ViewHolder from the tag.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_course1_item, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new Course1ViewHolder();

            holder.percentView = (CircleProgressView) convertView.findViewById(R.id.percentView);
            holder.percentTextView = (TextView) convertView.findViewById(R.id.percentTextView);
            holder.courseNameView = (TextView) convertView.findViewById(R.id.courseNameView);
            holder.courseImageView = (ImageView) convertView.findViewById(R.id.courseImageView);

            convertView.setTag(holder);
        } else {
            holder = (Course1ViewHolder) convertView.getTag();
        }

        Course course = courses.get(i);
        // The Course is stored on the name view so whoever holds the row can recover the bound
        // course.
        holder.courseNameView.setTag(course);
        holder.courseNameView.setText(course.wkName);
        holder.percentView.setProgress(course.progress);
        // The same progress value drives the ring and the label. For example, 45 draws the ring at
        // 45 and shows "45%".
        holder.percentTextView.setText(course.progress + "%");

        x.image().bind(holder.courseImageView, course.coverPath, coverOptions);
        return convertView;
    }
}
