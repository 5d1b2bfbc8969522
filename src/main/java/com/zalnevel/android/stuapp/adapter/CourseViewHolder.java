package com.zalnevel.android.stuapp.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Cached child views of one course row, stored in the row's tag.
 */
class CourseViewHolder {
    TextView percentView;
    TextView courseNameView;
    ImageView courseImageView;
    ProgressBar progressBar;
    TextView teacherView;
    TextView taskView;
}
