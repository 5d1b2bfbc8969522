/*
 * Enables the join-class dialog's submit button only while StudyFragment judges the class code
 * long enough.
 */
package com.zalnevel.android.stuapp.fragment;

import android.widget.Button;
import android.widget.EditText;

/**
 * 加入班级对话框：班级码够长时启用提交按钮
 */
class ClassCodeTextWatcher extends InputWatcher {
    final StudyFragment fragment;
    final EditText codeEdit;

    ClassCodeTextWatcher(StudyFragment fragment, Button submitButton, EditText codeEdit) {
        // A null delete view means this dialog has no clear button, and InputWatcher skips it.
        super(null, submitButton);
        this.fragment = fragment;
        this.codeEdit = codeEdit;
    }

    @Override
    boolean isValid() {
        return fragment.isCodeLongEnough(codeEdit);
    }
}
