/*
 * Toggles the user-name clear button and enables the next step only when ForgetPassword1Fragment
 * accepts the input.
 */
package com.zalnevel.android.stuapp.fragment;

class UserNameWatcher extends InputWatcher {
    final ForgetPassword1Fragment fragment;

    UserNameWatcher(ForgetPassword1Fragment fragment) {
        super(fragment.userNameDelete, fragment.nextStepButton);
        this.fragment = fragment;
    }

    @Override
    boolean isValid() {
        return fragment.isInputValid();
    }
}
