/*
 * Binds the public teachers list to rows from adapter_teacher_item, and getCount reports zero
 * while the list is null. View lookups are cached in a TeacherViewHolder stored on each row's tag.
 * A row shows the real name with a teacher suffix, the subjects in brackets, a circular avatar
 * loaded by xUtils, and a marker shown only when isCreator equals 1.
 */
package com.zalnevel.android.stuapp.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.vo.Teacher;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TeacherAdapter extends BaseAdapter{

    public List<Teacher> teachers;

    private Fragment fragment;

    private LayoutInflater inflater;

    /**
     * 182x182 with radius 91, half the side, gives a circular avatar; the same large head drawable
     * covers loading and failure.
     */
    private ImageOptions imageOptions;

    public TeacherAdapter(Fragment fragment){
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(fragment.getContext());

        // 设置图片
        imageOptions = new ImageOptions.Builder().setSize(182, 182).setRadius(91).setCrop(true)
                            .setFailureDrawableId(R.drawable.img_teacher_head_big)
                            .setLoadingDrawableId(R.drawable.img_teacher_head_big)
                            .setImageScaleType(ImageView.ScaleType.CENTER_CROP).build();
    }


    @Override
    public int getCount() {
        return teachers != null ? teachers.size() : 0;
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
        TeacherViewHolder holder = null;
        // Lookups run only for a new row; a recycled convertView returns the holder saved in its
        // tag.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.adapter_teacher_item, null);
            // Inflated without a parent, so the row needs explicit full-width, wrap-height params.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

            holder = new TeacherViewHolder();
            holder.headView = (ImageView)convertView.findViewById(R.id.headView);
            holder.creatorView = (ImageView)convertView.findViewById(R.id.creatorView);
            holder.nameView = (TextView)convertView.findViewById(R.id.nameView);
            holder.subjectNameView = (TextView)convertView.findViewById(R.id.subjectNameView);
            convertView.setTag(holder);
        }else{
            holder = (TeacherViewHolder)convertView.getTag();
        }

        Teacher teacher = teachers.get(position);
        holder.nameView.setText(teacher.realName + "老师");
        holder.subjectNameView.setText("【" + teacher.subjects + "】");
        // Visibility is set in both cases so a recycled row cannot keep the marker of another
        // teacher; any value other than 1 hides it.
        holder.creatorView.setVisibility(teacher.isCreator == 1?View.VISIBLE : View.GONE);

        // Each call rebinds the avatar, so a recycled image view switches to this teacher's URL.
        x.image().bind(holder.headView, teacher.avatar, imageOptions);
        return convertView;
    }
}
