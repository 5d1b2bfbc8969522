/*
 * Click listener with an empty body. Setting it makes a view clickable while its taps have no
 * effect.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

class PersonalInfoNoOpListener implements View.OnClickListener {
    final PersonalInfoFragment fragment;

    PersonalInfoNoOpListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

    }

}
