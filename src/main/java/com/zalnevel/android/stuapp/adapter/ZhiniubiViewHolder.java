/*
 * View references for one ZhiniubiAdapter row, kept in the row's tag.
 */
package com.zalnevel.android.stuapp.adapter;

import android.widget.TextView;

class ZhiniubiViewHolder {

    TextView dateView;

    TextView titleView;

    TextView line2View;

    TextView splitView;
}
