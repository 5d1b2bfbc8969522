/*
 * Shows students as a ranked list. Each row has a round avatar, a 1-based rank taken from the
 * row's position, the real name (highlighted when it matches AppConfig.UserInfo.id) and the credit
 * count with a fixed suffix. The ranking is simply the order of the public students list set by
 * the owner; the adapter never sorts. Avatar options are built once in the constructor and chosen
 * per row by sex.
 */
package com.zalnevel.android.stuapp.adapter;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.common.AppConfig;
import com.zalnevel.android.stuapp.vo.Student;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ClassmateRankAdapter extends BaseAdapter {

    private Fragment fragment;
    private LayoutInflater inflater;
    /**
     * Expected to arrive already sorted, because the rank shown is the list index plus one. Null
     * shows as zero rows.
     */
    public List<Student> students;
    private ImageOptions boyOptions;
    private ImageOptions girlOptions;

    public ClassmateRankAdapter(Fragment fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.getContext());

        // A size of 182 with a radius of 91 (half the side) makes the cropped avatar a circle. The
        // loading and failure drawable differs between the two sets.
        boyOptions = new ImageOptions.Builder()
                .setSize(182, 182)
                .setRadius(91)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.img_mate_head_boy)
                .setLoadingDrawableId(R.drawable.img_mate_head_boy)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
        girlOptions = new ImageOptions.Builder()
                .setSize(182, 182)
                .setRadius(91)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.img_mate_head_girl)
                .setLoadingDrawableId(R.drawable.img_mate_head_girl)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
    }

    @Override
    public int getCount() {
        return students != null ? students.size() : 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassmateRankViewHolder holder;
        // A new row is inflated and its four child views are looked up once. After that, reuse
        // relies on the holder kept in the tag.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_classmate_rank_item, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ClassmateRankViewHolder();

            holder.headView = (ImageView) convertView.findViewById(R.id.headView);
            holder.nameView = (TextView) convertView.findViewById(R.id.nameView);
            holder.zhiniubiView = (TextView) convertView.findViewById(R.id.zhiniubiView);
            holder.rowView = (TextView) convertView.findViewById(R.id.rowView);

            convertView.setTag(holder);
        } else {
            holder = (ClassmateRankViewHolder) convertView.getTag();
        }

        Student student = students.get(position);
        // The index is zero-based, so the first student shows 1 and the fifth (position 4) shows
        // 5.
        holder.rowView.setText((position + 1) + "");
        holder.nameView.setText(student.realName);
        // Only the entry whose id equals the stored user id gets the first colour. All others are
        // reset to the second, since rows are recycled.
        holder.nameView.setTextColor(AppConfig.UserInfo.id == student.id ? Color.parseColor("#27DFA0"): Color.parseColor("#333333"));
        // credit is shown as a number followed by a fixed suffix. For example, 12 becomes 12 plus
        // that suffix.
        holder.zhiniubiView.setText(student.credit + "\u4e2a");

        // A sex of 1 selects the boy placeholders, and any other value selects the girl ones.
        x.image().bind(holder.headView, student.avatar, student.sex == 1 ? boyOptions : girlOptions);
        return convertView;
    }

}
