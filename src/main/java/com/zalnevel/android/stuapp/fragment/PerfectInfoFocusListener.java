/*
 * Keeps the sex popup in step with the field's focus. Gaining focus opens it. Losing focus closes
 * it only if it exists and is showing, so a popup that was never created is skipped.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

class PerfectInfoFocusListener implements View.OnFocusChangeListener {
    final PerfectInfoFragment fragment;

    PerfectInfoFocusListener(PerfectInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            fragment.showSexPopup();
        } else {
            if (fragment.sexPopupWindow != null && fragment.sexPopupWindow.isShowing()) {
                fragment.sexPopupWindow.dismiss();
            }
        }
    }

}
