package com.zalnevel.android.stuapp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached child views of one ranking row, stored in the row's tag.
 */
class ClassmateRankViewHolder {
    ImageView headView;
    TextView rowView;
    TextView nameView;
    TextView zhiniubiView;
}
