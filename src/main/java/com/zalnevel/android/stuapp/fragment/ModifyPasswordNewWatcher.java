/*
 * Toggles the clear button of the new-password field and enables submit only when
 * ModifyPasswordFragment accepts all fields.
 */
package com.zalnevel.android.stuapp.fragment;

class ModifyPasswordNewWatcher extends InputWatcher {
    final ModifyPasswordFragment fragment;

    ModifyPasswordNewWatcher(ModifyPasswordFragment fragment) {
        super(fragment.newPasswordDeleteView, fragment.submitButton);
        this.fragment = fragment;
    }

    @Override
    boolean isValid() {
        return fragment.isInputValid();
    }
}
