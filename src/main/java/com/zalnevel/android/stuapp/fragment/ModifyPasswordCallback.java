/*
 * Handles the server reply to a password change. An "ok" result with data shows a success toast
 * and pops the current fragment off MainActivity. Any other result shows one of two failure
 * toasts. Both a reply and a transport error hide the fragment's loading indicator.
 */
package com.zalnevel.android.stuapp.fragment;

import android.widget.Toast;

import com.zalnevel.android.stuapp.activity.MainActivity;
import com.zalnevel.android.stuapp.vo.ResultData;
import com.zalnevel.android.stuapp.widget.ToastMaker;

import org.xutils.common.Callback;

class ModifyPasswordCallback implements Callback.CommonCallback<Object> {
    final ModifyPasswordFragment fragment;

    ModifyPasswordCallback(ModifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast has no type check, so the request must deliver a ResultData.
        ResultData resultData= (ResultData) result;
        if("ok".equals(resultData.result)&&resultData.data!=null){
            ToastMaker.makeText(fragment.getActivity(),"修改成功",Toast.LENGTH_SHORT,1).show();
            ((MainActivity)fragment.getActivity()).popFragment();
        }else{
            // Error code "108" gets its own message. Every other failure, including an "ok" result
            // with null data, gets the generic message.
            if("108".equals(resultData.errcode)){
                ToastMaker.makeText(fragment.getActivity(),"密码验证失败",Toast.LENGTH_SHORT,0).show();
            }else{
                ToastMaker.makeText(fragment.getActivity(),"修改失败",Toast.LENGTH_SHORT,0).show();
            }
        }
        fragment.hideLoading();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // A transport error shows no toast; it only removes the loading indicator.
        fragment.hideLoading();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
