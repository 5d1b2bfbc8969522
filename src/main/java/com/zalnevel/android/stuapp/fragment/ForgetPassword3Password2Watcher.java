/*
 * Watches the confirm-password field; every edit re-checks that both passwords match before finish
 * is enabled.
 */
package com.zalnevel.android.stuapp.fragment;

class ForgetPassword3Password2Watcher extends InputWatcher {
    final ForgetPassword3Fragment fragment;

    ForgetPassword3Password2Watcher(ForgetPassword3Fragment fragment) {
        super(fragment.password2DeleteView, fragment.finishButton);
        this.fragment = fragment;
    }

    @Override
    boolean isValid() {
        return fragment.isPasswordMatch();
    }
}
