/*
 * Restores the title arrow's normal image when the class popup closes, undoing
 * PopupArrowClickListener's change.
 */
package com.zalnevel.android.stuapp.fragment;

import android.widget.PopupWindow;

import com.zalnevel.android.stuapp.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final ClassFragment fragment;

    PopupDismissListener(ClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.arrow.setImageResource(R.drawable.nav_img_tri);
    }
}
