/*
 * View references for one teacher row, stored as that row's tag.
 */
package com.zalnevel.android.stuapp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TeacherViewHolder {

    ImageView creatorView;

    ImageView headView;

    TextView nameView;

    TextView subjectNameView;
}
