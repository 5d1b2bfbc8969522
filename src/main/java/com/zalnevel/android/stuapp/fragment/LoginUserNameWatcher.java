/*
 * Toggles the user-name clear button and re-checks LoginFragment's whole input to enable login.
 */
package com.zalnevel.android.stuapp.fragment;

class LoginUserNameWatcher extends InputWatcher {
    final LoginFragment fragment;

    LoginUserNameWatcher(LoginFragment fragment) {
        super(fragment.userNameDeleteView, fragment.loginButton);
        this.fragment = fragment;
    }

    @Override
    boolean isValid() {
        return fragment.isInputValid();
    }
}
