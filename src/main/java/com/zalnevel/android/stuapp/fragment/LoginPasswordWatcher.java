/*
 * Toggles the password clear button and enables login only while LoginFragment reports valid
 * input.
 */
package com.zalnevel.android.stuapp.fragment;

class LoginPasswordWatcher extends InputWatcher {
    final LoginFragment fragment;

    LoginPasswordWatcher(LoginFragment fragment) {
        super(fragment.passwordDeleteView, fragment.loginButton);
        this.fragment = fragment;
    }

    @Override
    boolean isValid() {
        return fragment.isInputValid();
    }
}
