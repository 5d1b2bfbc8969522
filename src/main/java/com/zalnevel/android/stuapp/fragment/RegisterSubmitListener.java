/*
 * Submit handler for Register2Fragment's code step. It first requires at least 6 typed characters,
 * then compares the input with the code that SendCodeCallback stored from the server reply. Only
 * on a match does it show loading and send the user name, password and code to ApiClient.register,
 * whose reply goes to the fragment's finishCallback.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;
import android.widget.Toast;

import com.zalnevel.android.stuapp.api.ApiClient;
import com.zalnevel.android.stuapp.widget.ToastMaker;

class RegisterSubmitListener implements View.OnClickListener
{
    final Register2Fragment fragment;

    RegisterSubmitListener(Register2Fragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        String code = fragment.codeEdit.getText().toString();
        // Input of fewer than 6 characters is refused before any comparison, with focus returned
        // to the field.
        if (code == null || "".equals(code) || code.length() < 6)
        {
            fragment.codeEdit.requestFocus();
            ToastMaker.makeText(fragment.getActivity(), "请输入6位验证码", Toast.LENGTH_SHORT, 0).show();
            return;
        }

        if (!fragment.code.equals(code))
        {
            fragment.codeEdit.requestFocus();
            ToastMaker.makeText(fragment.getActivity(), "验证码输入错误", Toast.LENGTH_SHORT, 0).show();
        }
        else
        {
            fragment.showLoading("请稍候…");
            ApiClient.getInstance().register(fragment.userName, fragment.password, code, fragment.finishCallback);
        }
    }
}
