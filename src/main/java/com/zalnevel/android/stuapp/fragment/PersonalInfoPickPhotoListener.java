package com.zalnevel.android.stuapp.fragment;

import android.view.View;

import me.iwf.photopicker.PhotoPicker;

class PersonalInfoPickPhotoListener implements View.OnClickListener {
    final PersonalInfoFragment fragment;

    PersonalInfoPickPhotoListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PhotoPicker.builder()
                .a(1)
                .b(true)
                .a(false)
                .c(true)
                .a(fragment.getActivity(), 233);

    }

}
