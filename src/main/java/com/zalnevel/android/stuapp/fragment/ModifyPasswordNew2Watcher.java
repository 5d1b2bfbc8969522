/*
 * Toggles the clear button of the second new-password field and enables submit only when
 * ModifyPasswordFragment accepts all fields.
 */
package com.zalnevel.android.stuapp.fragment;

class ModifyPasswordNew2Watcher extends InputWatcher {
    final ModifyPasswordFragment fragment;

    ModifyPasswordNew2Watcher(ModifyPasswordFragment fragment) {
        super(fragment.newPassword2DeleteView, fragment.submitButton);
        this.fragment = fragment;
    }

    @Override
    boolean isValid() {
        return fragment.isInputValid();
    }
}
