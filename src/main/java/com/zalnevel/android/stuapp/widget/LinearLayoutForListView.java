/*
 * Builds one child per adapter item in a vertical LinearLayout on each setAdapter call, and sends
 * each item's click, with its position and id, to whichever listener is set when the click
 * happens.
 */
package com.zalnevel.android.stuapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A vertical LinearLayout holding all of an adapter's item views, for lists inside a scroll view.
 * The click listener gets null as its AdapterView.
 */
public class LinearLayoutForListView extends LinearLayout {
    private AdapterView.OnItemClickListener onItemClickListener;

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        // Clears the previous adapter's views, so a second call replaces the items rather than
        // adding to them.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View item = adapter.getView(i, null, this);
            final int position = i;
            // The id is read at build time; the adapter is not observed, so data changes show only
            // after setAdapter is called again.
            final long id = adapter.getItemId(i);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(null, item, position, id);
                    }
                }
            });
            addView(item);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
