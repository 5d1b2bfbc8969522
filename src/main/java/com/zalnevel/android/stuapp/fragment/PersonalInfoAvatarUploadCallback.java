/*
 * Second step of saving a new avatar. It takes the scaled photo loaded by
 * PersonalInfoUpdateCallback and writes it as a JPEG into the app's external files directory. It
 * then uploads that file through ApiClient with the fragment's avatarCallback, reaching the
 * fragment through the parent callback. On failure it shows an error toast and hides the loading
 * indicator. Otherwise the indicator stays up until the upload reply.
 */
package com.zalnevel.android.stuapp.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.zalnevel.android.stuapp.api.ApiClient;
import com.zalnevel.android.stuapp.widget.ToastMaker;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.xutils.common.Callback;

class PersonalInfoAvatarUploadCallback implements Callback.CommonCallback<Drawable> {
    final PersonalInfoUpdateCallback parent;

    PersonalInfoAvatarUploadCallback(PersonalInfoUpdateCallback updateCallback){
        parent=updateCallback;

    }

    @Override
    public void onSuccess(Drawable drawable) {
        try {
            // getExternalFilesDir can return null when external storage is unavailable. The
            // resulting exception is caught below and reported as a failed upload.
            String dirPath = parent.fragment.getActivity().getExternalFilesDir(null).getAbsolutePath();
            // The same file name is reused, so each upload overwrites the previous temporary file.
            String path = dirPath + "/head_temp.jpg";
            File file = new File(dirPath);
            if (!file.exists() || !file.isDirectory()) {
                file.mkdirs();
            }
            file = new File(path);

            // The cast requires the image loader to return a BitmapDrawable. Any other kind throws
            // and ends in the catch block.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            ApiClient.getInstance().uploadAvatar(file, parent.fragment.avatarCallback);
        } catch (Exception e) {
            e.printStackTrace();
            ToastMaker.makeText(parent.fragment.getActivity(), "头像上传失败", Toast.LENGTH_SHORT, 1).show();
            parent.fragment.hideLoading();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ToastMaker.makeText(parent.fragment.getActivity(), "头像上传失败", Toast.LENGTH_SHORT, 1).show();
        parent.fragment.hideLoading();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {
    }
}
