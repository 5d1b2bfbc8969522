/*
 * Opens the sex selection popup of PerfectInfoFragment when the attached view is tapped.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

class PerfectInfoClickListener implements View.OnClickListener {
    final PerfectInfoFragment fragment;

    PerfectInfoClickListener(PerfectInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showSexPopup();
    }

}
