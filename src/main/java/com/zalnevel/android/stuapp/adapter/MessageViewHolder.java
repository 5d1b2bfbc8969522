/*
 * Caches a message row's icon, title, time and two separator views for reuse.
 */
package com.zalnevel.android.stuapp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder {
    ImageView iconView;
    TextView titleView;
    TextView timeView;
    TextView lineView;
    TextView splitView;
}
