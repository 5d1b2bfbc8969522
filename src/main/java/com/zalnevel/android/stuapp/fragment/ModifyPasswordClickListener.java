/*
 * Checks the three password fields of ModifyPasswordFragment in order. Only when all checks pass
 * does it encrypt the old and new passwords and submit them through ApiClient with the fragment's
 * submitCallback. Each failed check focuses the field at fault, shows a toast and stops, so the
 * user sees one problem at a time.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;
import android.widget.Toast;

import com.zalnevel.android.stuapp.api.ApiClient;
import com.zalnevel.android.stuapp.common.PasswordEncryptor;
import com.zalnevel.android.stuapp.widget.ToastMaker;

class ModifyPasswordClickListener implements View.OnClickListener {
    final ModifyPasswordFragment fragment;

    ModifyPasswordClickListener(ModifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String newPassword2, newPassword, oldPassword;

        oldPassword = fragment.oldPasswordEditText.getText().toString();
        // The old and new passwords need at least 6 characters; a 5-character entry is rejected
        // here. The confirmation field is only checked for being non-empty and equal to the new
        // password.
        if (oldPassword == null || oldPassword.length() < 6) {
            fragment.oldPasswordEditText.requestFocus();
            ToastMaker.makeText(fragment.getActivity(), "请输入6位以上原始密码", Toast.LENGTH_SHORT, 0).show();
        } else {
            newPassword = fragment.newPasswordEditText.getText().toString();
            if (newPassword == null || newPassword.length() < 6) {
                fragment.newPasswordEditText.requestFocus();
                ToastMaker.makeText(fragment.getActivity(), "请输入6位以上新密码", Toast.LENGTH_SHORT, 0).show();
            } else {
                newPassword2 = fragment.newPassword2EditText.getText().toString();
                if (newPassword2 == null || newPassword2.length() == 0) {
                    fragment.newPassword2EditText.requestFocus();
                    ToastMaker.makeText(fragment.getActivity(), "请再次输入新密码", Toast.LENGTH_SHORT, 0).show();
                } else if (!newPassword.equals(newPassword2)) {
                    fragment.newPassword2EditText.requestFocus();
                    ToastMaker.makeText(fragment.getActivity(), "两次密码输入不一致", Toast.LENGTH_SHORT, 0).show();
                } else {
                    // Only the local copies are encrypted; the text in the edit fields stays as
                    // typed.
                    oldPassword = PasswordEncryptor.encrypt(oldPassword);
                    newPassword = PasswordEncryptor.encrypt(newPassword);
                    fragment.showLoading("请稍候…");
                    ApiClient.getInstance().modifyPassword(oldPassword, newPassword, fragment.submitCallback);
                }
            }
        }
    }
}
