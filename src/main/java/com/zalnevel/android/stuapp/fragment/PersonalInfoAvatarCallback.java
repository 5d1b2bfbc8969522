/*
 * Puts a loaded avatar drawable into the fragment's headImage view. Errors and cancellation are
 * ignored, so the view keeps whatever image it already had.
 */
package com.zalnevel.android.stuapp.fragment;

import android.graphics.drawable.Drawable;

import org.xutils.common.Callback;

class PersonalInfoAvatarCallback implements Callback.CommonCallback<Drawable>{
    final PersonalInfoFragment fragment;

    PersonalInfoAvatarCallback(PersonalInfoFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(Drawable result) {
        fragment.headImage.setImageDrawable(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
