/*
 * Fills the sex field with the male option and closes the popup. sexPopupWindow must already exist
 * when this runs.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

class PerfectInfoMaleListener implements View.OnClickListener {
    final PerfectInfoFragment fragment;

    PerfectInfoMaleListener(PerfectInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.sexEditText.setText("男");
        fragment.sexPopupWindow.dismiss();
    }

}
