/*
 * View references for one task row, looked up once by TaskAdapter and kept as the row's tag for
 * reuse.
 */
package com.zalnevel.android.stuapp.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class TaskViewHolder {

    TextView subjectNameView;

    TextView taskNameView;

    ProgressBar progressBar;

    TextView percentView;

    TextView stopTimeView;

    TextView teacherView;

    TextView orderView;

    ImageView iconView;

    TextView zhiniubiView;
}
