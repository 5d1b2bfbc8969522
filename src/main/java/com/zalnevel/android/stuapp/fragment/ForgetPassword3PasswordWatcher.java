/*
 * Watches the first password field, so editing either field re-runs the match check that enables
 * finish.
 */
package com.zalnevel.android.stuapp.fragment;

class ForgetPassword3PasswordWatcher extends InputWatcher {
    final ForgetPassword3Fragment fragment;

    ForgetPassword3PasswordWatcher(ForgetPassword3Fragment fragment) {
        super(fragment.passwordDeleteView, fragment.finishButton);
        this.fragment = fragment;
    }

    @Override
    boolean isValid() {
        return fragment.isPasswordMatch();
    }
}
