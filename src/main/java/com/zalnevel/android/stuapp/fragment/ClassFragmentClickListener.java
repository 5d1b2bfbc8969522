/*
 * Click handler that passes any click on its view to the fragment's showJoinDialog, which opens
 * the join dialog.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

class ClassFragmentClickListener implements View.OnClickListener {
    final ClassFragment fragment;

    ClassFragmentClickListener(final ClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showJoinDialog();
    }
}
