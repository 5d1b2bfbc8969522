/*
 * Caches a class row's two text views, so a recycled row skips findViewById.
 */
package com.zalnevel.android.stuapp.adapter;

import android.widget.TextView;

class ClassViewHolder {
    TextView nameView;
    TextView lineView;
}
