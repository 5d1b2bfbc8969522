/*
 * Asks to make the fragment's current class the default, showing loading until
 * DefaultClassCallback hides it; classId is read at click time, not when the listener was made.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

import com.zalnevel.android.stuapp.api.ClassApi;

class SetDefaultClickListener implements View.OnClickListener {

    final ClassItemClickListener listener;

    SetDefaultClickListener(ClassItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.fragment.showLoading(null);
        ClassApi.getInstance().setDefaultClass(listener.fragment.classId, listener.fragment.defaultClassCallback);
    }
}
