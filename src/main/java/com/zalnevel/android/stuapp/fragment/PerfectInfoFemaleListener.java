/*
 * Fills the sex field with the female option and closes the popup. sexPopupWindow must already
 * exist when this runs.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

class PerfectInfoFemaleListener implements View.OnClickListener {
    final PerfectInfoFragment fragment;

    PerfectInfoFemaleListener(PerfectInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.sexEditText.setText("女");
        fragment.sexPopupWindow.dismiss();
    }

}
