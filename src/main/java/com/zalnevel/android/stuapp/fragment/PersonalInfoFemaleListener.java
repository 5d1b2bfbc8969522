/*
 * Sets the sex text to the female option and closes the popup. sexPopup must already exist when
 * this runs.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

class PersonalInfoFemaleListener implements View.OnClickListener {

    final PersonalInfoFragment fragment;

    PersonalInfoFemaleListener(PersonalInfoFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.sexText.setText("女");
        fragment.sexPopup.dismiss();
    }

}
