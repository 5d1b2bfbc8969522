/*
 * Click handler that opens the fragment's join-class dialog when the add-class control is tapped.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

class AddClassClickListener implements View.OnClickListener {

    final ClassFragment fragment;

    AddClassClickListener(ClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showJoinDialog();
    }
}
