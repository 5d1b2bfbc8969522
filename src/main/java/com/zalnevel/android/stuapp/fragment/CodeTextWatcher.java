package com.zalnevel.android.stuapp.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * 验证码/班级码输入：注册时显示清除按钮并按验证码启用完成按钮；加入班级时按班级码长度启用提交按钮
 */
class CodeTextWatcher implements TextWatcher {
    Register2Fragment registerFragment;
    ClassFragment classFragment;
    Button submitButton;
    EditText codeEdit;

    CodeTextWatcher(Register2Fragment fragment) {
        this.registerFragment = fragment;
    }

    CodeTextWatcher(ClassFragment fragment, Button submitButton, EditText codeEdit) {
        this.classFragment = fragment;
        this.submitButton = submitButton;
        this.codeEdit = codeEdit;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (registerFragment != null) {
            registerFragment.codeDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            registerFragment.finishButton.setEnabled(registerFragment.isCodeValid());
        } else {
            submitButton.setEnabled(classFragment.isCodeLongEnough(codeEdit));
        }
    }
}
