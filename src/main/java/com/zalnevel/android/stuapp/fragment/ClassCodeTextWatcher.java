package com.zalnevel.android.stuapp.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * 加入班级对话框：班级码够长时启用提交按钮
 */
class ClassCodeTextWatcher implements TextWatcher {
    final StudyFragment fragment;
    final Button submitButton;
    final EditText codeEdit;

    ClassCodeTextWatcher(StudyFragment fragment, Button submitButton, EditText codeEdit) {
        this.fragment = fragment;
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
        submitButton.setEnabled(fragment.isCodeLongEnough(codeEdit));
    }
}
