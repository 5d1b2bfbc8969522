/*
 * Handles the reply to the first registration step of Register1Fragment. On an "ok" result with
 * data, it reads code from the reply map and encrypts the fragment's password. It then switches
 * MainActivity to page type 3 with the phone, encrypted password and code as arguments. Otherwise
 * it maps the error code to a toast. fragment.ready is set back to true after a reply, an error or
 * a cancellation.
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Bundle;
import android.widget.Toast;

import com.zalnevel.android.stuapp.activity.MainActivity;
import com.zalnevel.android.stuapp.common.PasswordEncryptor;
import com.zalnevel.android.stuapp.vo.ResultData;
import com.zalnevel.android.stuapp.widget.ToastMaker;

import java.util.Map;

import org.xutils.common.Callback;

class RegisterStep1Callback implements Callback.CommonCallback<Object> {

    final Register1Fragment fragment;

    RegisterStep1Callback(Register1Fragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(Object result) {
        ResultData resultData=(ResultData)result;
        if("ok".equals(resultData.result)&&resultData.data!=null){
            String code=((Map<String,String>)resultData.data).get("code");
            MainActivity mainActivity = (MainActivity)fragment.getActivity();
            // The encrypted value is written back into fragment.password, so that field now holds
            // the encrypted form rather than the typed text.
            fragment.password = PasswordEncryptor.encrypt(fragment.password);
            Bundle args = new Bundle();
            args.putString("userName", fragment.phone);
            args.putString("password", fragment.password);
            args.putString("code",code);

            mainActivity.switchFragment(3, args, true,0);

        }else{
            // Codes "101" and "105" get their own messages. "102" and any other code share the
            // send-failure message.
            if("102".equals(resultData.errcode)){
                ToastMaker.makeText(fragment.getActivity(), "短信验证码发送失败", Toast.LENGTH_SHORT, 0).show();
            }else if("101".equals(resultData.errcode)){
                ToastMaker.makeText(fragment.getActivity(), "手机号已被使用，不能注册", Toast.LENGTH_SHORT, 0).show();
            }else if("105".equals(resultData.errcode)){
                ToastMaker.makeText(fragment.getActivity(), "手机号码错误", Toast.LENGTH_SHORT, 0).show();
            }else{
                ToastMaker.makeText(fragment.getActivity(), "短信验证码发送失败", Toast.LENGTH_SHORT, 0).show();
            }
        }

        fragment.ready = true;
        fragment.hideLoading();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        fragment.hideLoading();
        fragment.ready = true;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        // Unlike the other paths, cancellation does not hide the loading indicator.
        fragment.ready = true;
    }

    @Override
    public void onFinished() {

    }

}
