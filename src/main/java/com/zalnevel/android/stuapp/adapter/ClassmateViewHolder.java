package com.zalnevel.android.stuapp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached child views of one classmate row, stored in the row's tag.
 */
class ClassmateViewHolder {
    ImageView headView;
    TextView nameView;
}
