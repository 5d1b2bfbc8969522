/*
 * Starts the PhotoPicker library from the fragment's activity with request code 233. It picks a
 * single photo, with camera and preview on and GIFs off. The result arrives in that activity's
 * result handler.
 */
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
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(true)
                .start(fragment.getActivity(), 233);

    }

}
