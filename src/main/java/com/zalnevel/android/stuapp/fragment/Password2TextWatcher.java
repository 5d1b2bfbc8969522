/*
 * Toggles the confirm-password clear button and enables the next step only when Register1Fragment
 * accepts its input.
 */
package com.zalnevel.android.stuapp.fragment;

class Password2TextWatcher extends InputWatcher {
    final Register1Fragment fragment;

    Password2TextWatcher(Register1Fragment fragment) {
        super(fragment.password2Delete, fragment.nextStepButton);
        this.fragment = fragment;
    }

    @Override
    boolean isValid() {
        return fragment.isInputValid();
    }
}
