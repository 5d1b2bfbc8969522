/*
 * Handles the reply after PerfectInfoSubmitListener sends the name and sex. An "ok" result with
 * data copies those values into the shared AppConfig.UserInfo, saves that user locally, clears
 * MainActivity's operations and moves to page type 4. Any other reply shows a failure toast.
 */
package com.zalnevel.android.stuapp.fragment;

import android.widget.Toast;

import com.zalnevel.android.stuapp.activity.MainActivity;
import com.zalnevel.android.stuapp.common.AppConfig;
import com.zalnevel.android.stuapp.api.UserDatabase;
import com.zalnevel.android.stuapp.vo.ResultData;
import com.zalnevel.android.stuapp.widget.ToastMaker;

import org.xutils.common.Callback;

class PerfectInfoSaveCallback implements Callback.CommonCallback<Object> {
    final PerfectInfoFragment fragment;

    PerfectInfoSaveCallback(PerfectInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        ResultData resultData=(ResultData)result;
        if ("ok".equals(resultData.result) && resultData.data != null) {
            // fragment.sex holds "1" or "2", as set by PerfectInfoSubmitListener, so parseInt
            // yields 1 or 2.
            AppConfig.UserInfo.sex = Integer.parseInt(fragment.sex);
            AppConfig.UserInfo.realName = fragment.realName;
            UserDatabase.getInstance().saveUser(AppConfig.UserInfo);
           MainActivity mainActivity=(MainActivity)fragment.getActivity();
            mainActivity.clearOperations();
            mainActivity.switchFragment(4,null,false,0);
            
        } else {
            ToastMaker.makeText(fragment.getActivity(), "提交失败", Toast.LENGTH_SHORT, 0).show();
        }

        // Runs on both branches. A transport error goes to onError instead.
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
