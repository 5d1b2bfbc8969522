/*
 * Handles the reply to the first forgot-password step's SMS code request. An ok result with data
 * pulls the code from the data map and has the host MainActivity switch to fragment 18, passing
 * the fragment's pendingPhone as userName along with the code. Any other result shows a toast
 * chosen by the error code. The loading indicator shown by the click listener is hidden after a
 * reply or an error, but a cancel leaves it showing.
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Bundle;
import android.widget.Toast;

import com.zalnevel.android.stuapp.activity.MainActivity;
import com.zalnevel.android.stuapp.vo.ResultData;
import com.zalnevel.android.stuapp.widget.ToastMaker;

import java.util.Map;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

/**
 * 发送验证码回调
 */
class ForgetPassword1Callback implements CommonCallback<Object> {
	final ForgetPassword1Fragment fragment;
	ForgetPassword1Callback(ForgetPassword1Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(Object response) {
		// The request must deliver a ResultData here; any other type fails this cast.
		ResultData rd = (ResultData)response;
        if("ok".equals(rd.result) && rd.data != null) {
        	// data is taken to be a string-keyed map whose code entry is a String.
        	Map<String, Object> data = (Map<String, Object>)rd.data;
        	String code = (String)data.get("code");
            MainActivity activity = (MainActivity)fragment.getActivity();
            Bundle args = new Bundle();
            args.putString("userName", fragment.pendingPhone);
            args.putString("code", code);
			activity.switchFragment(18, args, true, 0);
        } else {
        	// Errors 102 and 105 and 107 get their own messages; 102 and any unlisted code show
        	// the same send-failed text.
        	if("102".equals(rd.errcode))
        		ToastMaker.makeText(fragment.getActivity(), "短信验证码发送失败", Toast.LENGTH_SHORT, 0).show();
        	else if("105".equals(rd.errcode))
        		ToastMaker.makeText(fragment.getActivity(), "手机号码错误", Toast.LENGTH_SHORT, 0).show();
        	else if("107".equals(rd.errcode))
        		ToastMaker.makeText(fragment.getActivity(), "手机号未注册", Toast.LENGTH_SHORT, 0).show();
        	else
        		ToastMaker.makeText(fragment.getActivity(), "短信验证码发送失败", Toast.LENGTH_SHORT, 0).show();
        }
        
        // Sits after both branches so the indicator clears whether or not the code was sent.
        fragment.hideLoading();
	}
	
	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		fragment.hideLoading();
	}
	
	@Override
	public void onCancelled(CancelledException cex) {
	}
	
	@Override
	public void onFinished() {
	}
}
