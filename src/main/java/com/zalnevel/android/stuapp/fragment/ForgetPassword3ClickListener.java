/*
 * Validates the new-password form of ForgetPassword3Fragment and submits it. The checks run in
 * order and stop at the first failure, moving focus to the faulty field and showing a toast. When
 * all pass, a loading indicator is shown, the password is encrypted, and setNewPassword sends it
 * together with the fragment's submitCallback.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;
import android.widget.Toast;

import com.zalnevel.android.stuapp.common.PasswordEncryptor;
import com.zalnevel.android.stuapp.api.ApiClient;
import com.zalnevel.android.stuapp.widget.ToastMaker;

class ForgetPassword3ClickListener implements View.OnClickListener
{


    final ForgetPassword3Fragment fragment;

    ForgetPassword3ClickListener(ForgetPassword3Fragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        // Stored on the fragment rather than in a local variable because the modify callback
        // reuses it for the follow-up login.
        fragment.passwordText = fragment.passwordEditText.getText().toString();
        String rePassword = fragment.password2EditText.getText().toString();

        //检查输入
        if (fragment.passwordText == null || fragment.passwordText.length()<6) {
            fragment.passwordEditText.requestFocus();
            ToastMaker.makeText(fragment.getActivity(), "请输入6位以上密码", Toast.LENGTH_SHORT,
                            0).show();
            return;
        }

        if (rePassword == null || rePassword.length()==0) {
            fragment.password2EditText.requestFocus();
            ToastMaker.makeText(fragment.getActivity(), "请再次输入密码", Toast.LENGTH_SHORT,
                            0).show();
            return;
        }

        // Both fields are compared as plain text, before any encryption.
        if (!fragment.passwordText.equals(rePassword)) {
            fragment.password2EditText.requestFocus();
            ToastMaker.makeText(fragment.getActivity(), "两次密码输入不一致", Toast.LENGTH_SHORT,
                            0).show();
            return;
        }

        fragment.showLoading("请稍候…");
        // Overwrites the field with the encrypted form, so the value the callbacks later read is
        // the encrypted one.
        fragment.passwordText = PasswordEncryptor.encrypt(fragment.passwordText);
        ApiClient.getInstance().setNewPassword(fragment.userName, fragment.passwordText, fragment.submitCallback);
    }
}
