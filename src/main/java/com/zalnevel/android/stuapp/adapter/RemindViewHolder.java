/*
 * Holds a reminder page's six child views in the page tag, so a cached page is rebound without
 * lookups.
 */
package com.zalnevel.android.stuapp.adapter;

import android.widget.TextView;

import com.zalnevel.android.stuapp.widget.CircleProgressView;

class RemindViewHolder {
    TextView taskNameView;
    CircleProgressView percentView;
    TextView percentTextView;
    TextView stopTimeTextView;
    TextView stopTimeView;
    TextView toFinishAllView;
}
