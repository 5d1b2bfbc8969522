/*
 * Opens the class popup and switches the title arrow to its popup image; PopupDismissListener
 * restores the arrow when the popup closes.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

import com.zalnevel.android.stuapp.R;

class PopupArrowClickListener implements View.OnClickListener {

    final ClassFragment fragment;

    PopupArrowClickListener(ClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.arrow.setImageResource(R.drawable.nav_img_tri_pop);
        fragment.showClassPopup();
    }
}
