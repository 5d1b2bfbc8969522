/*
 * Toggles the code field's clear button and enables the next button only while
 * ForgetPassword2Fragment reports a valid code.
 */
package com.zalnevel.android.stuapp.fragment;

class CodeInputWatcher extends InputWatcher {
    final ForgetPassword2Fragment fragment;

    CodeInputWatcher(ForgetPassword2Fragment fragment) {
        super(fragment.codeDelete, fragment.nextButton);
        this.fragment = fragment;
    }

    @Override
    boolean isValid() {
        return fragment.isCodeValid();
    }
}
