/*
 * Toggles the password clear button and enables the next step only when Register1Fragment accepts
 * its input.
 */
package com.zalnevel.android.stuapp.fragment;

class PasswordTextWatcher extends InputWatcher {
    final Register1Fragment fragment;

    PasswordTextWatcher(Register1Fragment fragment) {
        super(fragment.passwordDelete, fragment.nextStepButton);
        this.fragment = fragment;
    }

    @Override
    boolean isValid() {
        return fragment.isInputValid();
    }
}
