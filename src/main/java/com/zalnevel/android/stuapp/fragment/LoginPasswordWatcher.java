package com.zalnevel.android.stuapp.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入变化时显示清除按钮，并按输入是否有效启用提交按钮
 */
class LoginPasswordWatcher implements TextWatcher {
    final LoginFragment fragment;

    LoginPasswordWatcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.passwordDeleteView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        fragment.loginButton.setEnabled(fragment.isInputValid());
    }
}
