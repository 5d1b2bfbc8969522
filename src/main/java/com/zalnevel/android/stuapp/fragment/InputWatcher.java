/*
 * Subclasses supply only isValid, usually by calling a fragment check that reads all related
 * fields. An edit to one field can therefore enable or disable the button for the whole form.
 */
package com.zalnevel.android.stuapp.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

/**
 * 输入变化时显示清除按钮（有内容时），并按输入是否有效启用提交按钮
 */
abstract class InputWatcher implements TextWatcher {
    final View deleteView;
    final Button submitButton;

    InputWatcher(View deleteView, Button submitButton) {
        this.deleteView = deleteView;
        this.submitButton = submitButton;
    }

    abstract boolean isValid();

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // deleteView may be null; submitButton must not be.
        if (deleteView != null) {
            // Empty text hides the clear button with GONE, so it takes no layout space.
            deleteView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
        // Runs after every change, including deletions, so the button state always follows the
        // current text.
        submitButton.setEnabled(isValid());
    }
}
