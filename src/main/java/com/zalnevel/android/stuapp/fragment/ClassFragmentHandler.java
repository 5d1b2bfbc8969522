/*
 * Handler tied to a ClassFragment. A message with what 0 dismisses the fragment's joinDialog, and
 * every other code is ignored, so code holding this handler can close the dialog by sending
 * message 0.
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Handler;
import android.os.Message;

class ClassFragmentHandler extends Handler {
    final ClassFragment fragment;

    ClassFragmentHandler(final ClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                fragment.joinDialog.dismiss();
                break;
        }
    }
}
