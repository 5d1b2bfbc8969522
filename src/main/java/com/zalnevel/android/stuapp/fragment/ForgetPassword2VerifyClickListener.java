/*
 * Click handler for checking the SMS code: input must be at least six characters and equal the
 * code stored from the send reply, and only then is loading shown and the server asked to check
 * it, with verifyCallback handling the reply.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;
import android.widget.Toast;

import com.zalnevel.android.stuapp.api.ApiClient;
import com.zalnevel.android.stuapp.widget.ToastMaker;

/**
 * 确定点击事件
 */
class ForgetPassword2VerifyClickListener implements View.OnClickListener {
	final ForgetPassword2Fragment fragment;
	ForgetPassword2VerifyClickListener(ForgetPassword2Fragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
	public void onClick(View v) {
    	String code = fragment.codeEdit.getText().toString();
        // Only a minimum length is enforced; a longer entry passes here and is left to the
        // equality check below.
        if (code == null || "".equals(code) || code.length() < 6) {
        	fragment.codeEdit.requestFocus();
        	ToastMaker.makeText(fragment.getActivity(), "请输入6位验证码", Toast.LENGTH_SHORT, 0).show();
        	return;
        }
        
        //比较验证码
        if(!fragment.expectedCode.equals(code)) {
        	fragment.codeEdit.requestFocus();
        	ToastMaker.makeText(fragment.getActivity(), "验证码输入错误", Toast.LENGTH_SHORT, 0).show();
        	return;
        }
        
        fragment.showLoading("请稍候…");
        ApiClient.getInstance().checkSmsCode(fragment.userName, code, fragment.verifyCallback);
	}
}
