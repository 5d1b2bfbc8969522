package com.zalnevel.android.stuapp.widget.gridview;

import android.view.View;

/**
 * Told when an item of a StaggeredGridView is clicked.
 */
public interface OnItemClickListener {
    /**
     * id is the adapter's getItemId for position, looked up at click time.
     */
    void onItemClick(StaggeredGridView parent, View view, int position, long id);
}
