/*
 * First step of saving the personal info screen. When the server accepts the name and sex, it
 * copies pendingName and pendingSex into AppConfig.UserInfo and saves the user locally. If a photo
 * was picked, it loads it as a 200 by 200 center-cropped drawable and hands it to
 * PersonalInfoAvatarUploadCallback, which keeps the loading indicator up through the upload.
 * Without a photo the save finishes here.
 */
package com.zalnevel.android.stuapp.fragment;

import android.widget.ImageView;
import android.widget.Toast;

import com.zalnevel.android.stuapp.common.AppConfig;
import com.zalnevel.android.stuapp.api.UserDatabase;
import com.zalnevel.android.stuapp.vo.ResultData;
import com.zalnevel.android.stuapp.widget.ToastMaker;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

class PersonalInfoUpdateCallback implements Callback.CommonCallback<Object> {
    final PersonalInfoFragment fragment;

    PersonalInfoUpdateCallback(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(Object result) {
        ResultData resultData =(ResultData)result;
        if ("ok".equals(resultData.result) && resultData.data != null) {
            AppConfig.UserInfo.realName = fragment.pendingName;
            // pendingSex is "1" or "2", as set by PersonalInfoSaveListener, giving sex 1 or 2.
            AppConfig.UserInfo.sex = Integer.parseInt(fragment.pendingSex);
            UserDatabase.getInstance().saveUser(AppConfig.UserInfo);
            if (fragment.selectedPhotoPath != null) {
                // a new photo was picked: scale it down before uploading it as the avatar
                ImageOptions imageOptions = new ImageOptions.Builder()
                        .setSize(200, 200)
                        .setCrop(true)
                        .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                        .build();
                // The upload callback receives this object and reaches the fragment through its
                // fragment field.
                x.image().loadDrawable(fragment.selectedPhotoPath, imageOptions, new PersonalInfoAvatarUploadCallback(this));
            } else {
                fragment.hideLoading();
                ToastMaker.makeText(fragment.getActivity(), "保存成功", Toast.LENGTH_SHORT, 1).show();
            }
        } else {
            // On a rejected save nothing is stored, and a picked photo stays pending for the next
            // attempt.
            fragment.hideLoading();
            ToastMaker.makeText(fragment.getActivity(), "保存失败", Toast.LENGTH_SHORT, 0).show();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        fragment.hideLoading();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

}
