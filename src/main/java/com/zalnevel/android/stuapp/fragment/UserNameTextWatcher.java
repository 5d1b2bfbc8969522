/*
 * Toggles the user-name clear button and enables the next step only when Register1Fragment accepts
 * its input.
 */
package com.zalnevel.android.stuapp.fragment;

class UserNameTextWatcher extends InputWatcher {
    final Register1Fragment fragment;

    UserNameTextWatcher(Register1Fragment fragment) {
        super(fragment.userNameDelete, fragment.nextStepButton);
        this.fragment = fragment;
    }

    @Override
    boolean isValid() {
        return fragment.isInputValid();
    }
}
