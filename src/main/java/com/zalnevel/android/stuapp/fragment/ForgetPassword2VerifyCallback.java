/*
 * Handles the server reply to checking an SMS code. An ok result with data has the host
 * MainActivity switch to fragment 19, passing the fragment's userName. Otherwise errors 103 and
 * 107 get their own toasts and any other code a generic failure message. Loading is hidden after a
 * reply or an error, while cancel and finish do nothing.
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Bundle;
import android.widget.Toast;

import com.zalnevel.android.stuapp.activity.MainActivity;
import com.zalnevel.android.stuapp.vo.ResultData;
import com.zalnevel.android.stuapp.widget.ToastMaker;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

/**
 * 验证短信验证码回调
 */
class ForgetPassword2VerifyCallback implements CommonCallback<Object> {
	final ForgetPassword2Fragment fragment;
	ForgetPassword2VerifyCallback(ForgetPassword2Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(Object response) {
		ResultData rd = (ResultData)response;
        // Only the presence of data is checked; its contents are not read.
        if("ok".equals(rd.result) && rd.data != null) {
        	//跳转修改密码页面
        	MainActivity activity = (MainActivity)fragment.getActivity();
            Bundle args = new Bundle();
            args.putString("userName", fragment.userName);
			activity.switchFragment(19, args, true, 0);
        } else {
        	if("103".equals(rd.errcode))
        		ToastMaker.makeText(fragment.getActivity(), "短信验证码不正确", Toast.LENGTH_SHORT, 0).show();
        	else if("107".equals(rd.errcode))
        		ToastMaker.makeText(fragment.getActivity(), "手机号未注册", Toast.LENGTH_SHORT, 0).show();
        	else
        		ToastMaker.makeText(fragment.getActivity(), "验证失败", Toast.LENGTH_SHORT, 0).show();
        }
        
        // After both branches so the indicator clears on success and on a rejected code alike.
        fragment.hideLoading();
	}
	
	@Override
    public void onCancelled(CancelledException cex) {
    	
    }

	@Override
    public void onError(Throwable ex, boolean isOnCallback) {
    	fragment.hideLoading();
    }

	@Override
    public void onFinished() {
    	
    }
}
