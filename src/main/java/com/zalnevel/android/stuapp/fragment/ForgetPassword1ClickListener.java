/*
 * Click handler for the first forgot-password step. It copies the phone field into the fragment's
 * pendingPhone, rejects blank or malformed numbers with a toast and focus back on the field, and
 * otherwise shows loading and requests an SMS code, with the fragment's smsCallback handling the
 * reply.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;
import android.widget.Toast;

import com.zalnevel.android.stuapp.api.ApiClient;
import com.zalnevel.android.stuapp.common.CommonUtils;
import com.zalnevel.android.stuapp.widget.ToastMaker;

/**
 * 确定点击事件
 */
class ForgetPassword1ClickListener implements View.OnClickListener {
	final ForgetPassword1Fragment fragment;
	ForgetPassword1ClickListener(ForgetPassword1Fragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
	public void onClick(View v) {
    	// Stored on the fragment before validation so the callback can forward this exact number
    	// to the next step.
    	fragment.pendingPhone = fragment.userNameEdit.getText().toString();
        // trim() makes an entry of only spaces count as empty.
        if (fragment.pendingPhone == null || "".equals(fragment.pendingPhone.trim())) {
        	fragment.userNameEdit.requestFocus();
        	ToastMaker.makeText(fragment.getActivity(), "请输入手机号", Toast.LENGTH_SHORT, 0).show();
        	return;
        }
        
        if(!CommonUtils.isMobileNumber(fragment.pendingPhone)) {
        	fragment.userNameEdit.requestFocus();
        	ToastMaker.makeText(fragment.getActivity(), "请输入正确手机号", Toast.LENGTH_SHORT, 0).show();
        	return;
        }
        
        fragment.showLoading("请稍候…");
        ApiClient.getInstance().sendSmsCode(fragment.pendingPhone, fragment.smsCallback);
	}
}
