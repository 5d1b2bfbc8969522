/*
 * Handles the reply to a code resend in the second forgot-password step. An ok result with data
 * stores the returned code as expectedCode, resets countdown to 60 and starts a Timer that ticks
 * the countdown handler every second. Success, error and cancel all set counting back to true,
 * which the resend button checks; onFinished does nothing.
 */
package com.zalnevel.android.stuapp.fragment;

import android.widget.Toast;

import com.zalnevel.android.stuapp.vo.ResultData;
import com.zalnevel.android.stuapp.widget.ToastMaker;

import java.util.Map;
import java.util.Timer;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

/**
 * 发送验证码回调
 */
class ForgetPassword2SendCodeCallback implements CommonCallback<Object> {
	final ForgetPassword2Fragment fragment;
	ForgetPassword2SendCodeCallback(ForgetPassword2Fragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(Object response) {
		ResultData rd = (ResultData)response;
        if("ok".equals(rd.result) && rd.data != null) {
        	Map<String, Object> data = (Map<String, Object>)rd.data;
        	fragment.expectedCode = (String)data.get("code");
        	
        	//开启定时器, 实现按钮状态控制
    		fragment.countdown = 60;
    		fragment.countdownTimer = new Timer();
    		// Delay and period of 1000 ms put the first tick one second after success; the
    		// countdown handler cancels this timer on the tick that finds countdown at 0.
    		fragment.countdownTimer.schedule(new ForgetPassword2CountdownTimerTask(this), 1000, 1000);
    		fragment.counting = true;
        } else {
        	if("102".equals(rd.errcode))
        		ToastMaker.makeText(fragment.getActivity(), "短信验证码发送失败", Toast.LENGTH_SHORT, 0).show();
        	else if("105".equals(rd.errcode))
        		ToastMaker.makeText(fragment.getActivity(), "手机号码错误", Toast.LENGTH_SHORT, 0).show();
        	else
        		ToastMaker.makeText(fragment.getActivity(), "短信验证码发送失败", Toast.LENGTH_SHORT, 0).show();
        }
        
        fragment.hideLoading();
        // Set outside the branch so a failed send also re-arms resend; countdown is still 0 then,
        // so the next tap can try again.
        fragment.counting = true;
	}
	
	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		fragment.hideLoading();
		fragment.counting = true;
	}
	
	@Override
	public void onCancelled(CancelledException cex) {
		// A cancelled request re-arms resend but leaves the loading indicator as it is.
		fragment.counting = true;
	}
	
	@Override
	public void onFinished() {
	}
}
