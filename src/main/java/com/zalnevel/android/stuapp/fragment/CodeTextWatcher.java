/*
 * Serves two screens, and the constructor that ran decides which check isValid uses.
 */
package com.zalnevel.android.stuapp.fragment;

import android.widget.Button;
import android.widget.EditText;

/**
 * 注册时按验证码启用完成按钮；加入班级时按班级码长度启用提交按钮
 */
class CodeTextWatcher extends InputWatcher {
    Register2Fragment registerFragment;
    ClassFragment classFragment;
    EditText codeEdit;

    CodeTextWatcher(Register2Fragment fragment) {
        super(fragment.codeDelete, fragment.finishButton);
        this.registerFragment = fragment;
    }

    CodeTextWatcher(ClassFragment fragment, Button submitButton, EditText codeEdit) {
        super(null, submitButton);
        this.classFragment = fragment;
        this.codeEdit = codeEdit;
    }

    @Override
    boolean isValid() {
        // registerFragment is set only by the first constructor, so when it is null the watcher
        // was built for ClassFragment and checks the code length instead.
        return registerFragment != null ? registerFragment.isCodeValid() : classFragment.isCodeLongEnough(codeEdit);
    }
}
