/*
 * Toggles the clear button of the old-password field and enables submit only when
 * ModifyPasswordFragment accepts all fields.
 */
package com.zalnevel.android.stuapp.fragment;

class ModifyPasswordOldWatcher extends InputWatcher {
    final ModifyPasswordFragment fragment;

    ModifyPasswordOldWatcher(ModifyPasswordFragment fragment) {
        super(fragment.oldPasswordDeleteView, fragment.submitButton);
        this.fragment = fragment;
    }

    @Override
    boolean isValid() {
        return fragment.isInputValid();
    }
}
