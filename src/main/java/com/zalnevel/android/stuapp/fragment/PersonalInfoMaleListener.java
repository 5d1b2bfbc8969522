/*
 * Sets the sex text to the male option and closes the popup. sexPopup must already exist when this
 * runs.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

class PersonalInfoMaleListener implements View.OnClickListener{
    final PersonalInfoFragment fragment;

    PersonalInfoMaleListener(PersonalInfoFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.sexText.setText("男");
        fragment.sexPopup.dismiss();
    }

}
