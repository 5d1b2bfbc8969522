/*
 * Opens the sex selection popup of PersonalInfoFragment when the attached view is tapped.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

class PersonalInfoClickListener implements View.OnClickListener {
    final PersonalInfoFragment fragment;

    PersonalInfoClickListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showSexPopup();
    }

}
