package com.zalnevel.android.stuapp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalnevel.android.stuapp.widget.CircleProgressView;

/**
 * Cached child views of one course card, stored in the card's tag.
 */
class Course1ViewHolder {
    CircleProgressView percentView;
    TextView percentTextView;
    TextView courseNameView;
    ImageView courseImageView;
}
