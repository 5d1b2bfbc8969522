/*
 * Handles the server reply to an avatar upload. On success it clears the fragment's pending photo
 * path and takes thumbPath from the reply map, making it absolute if it is relative. It stores
 * that value as the avatar of AppConfig.UserInfo, saves the user locally and shows a toast. Both a
 * reply and a transport error hide the loading indicator.
 */
package com.zalnevel.android.stuapp.fragment;

import android.widget.Toast;

import com.zalnevel.android.stuapp.api.UserDatabase;
import com.zalnevel.android.stuapp.common.AppConfig;
import com.zalnevel.android.stuapp.vo.ResultData;
import com.zalnevel.android.stuapp.widget.ToastMaker;

import java.util.Map;

import org.xutils.common.Callback;

class PersonalInfoAvatarSaveCallback implements Callback.CommonCallback<Object> {
    final PersonalInfoFragment fragment;

    PersonalInfoAvatarSaveCallback(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        ResultData resultData=(ResultData)result;
        if ("ok".equals(resultData.result) && resultData.data != null) {
            // Cleared so that a later save does not upload the same photo again.
            // PersonalInfoUpdateCallback uploads only while selectedPhotoPath is set.
            fragment.selectedPhotoPath=null;
            Map<String,String> resultObject=(Map<String,String>)resultData.data;
            String headImage=resultObject.get("thumbPath");
            // relative paths are prefixed with the server address
            if(headImage!=null&&!headImage.startsWith("http://") && !headImage.startsWith("https://")){
                headImage= "http://api.example/"+headImage;
            }
            AppConfig.UserInfo.avatar = headImage;
            UserDatabase.getInstance().saveUser(AppConfig.UserInfo);
            ToastMaker.makeText(fragment.getActivity(), "保存成功", Toast.LENGTH_SHORT, 1).show();
        } else {
            ToastMaker.makeText(fragment.getActivity(), "保存失败", Toast.LENGTH_SHORT, 0).show();
        }
        fragment.hideLoading();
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
