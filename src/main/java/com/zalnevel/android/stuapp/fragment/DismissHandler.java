/*
 * Closes StudyFragment's join-class dialog on message 0, which ClassJoinRunnable sends from its
 * worker thread; other codes are ignored.
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler
{
    final StudyFragment fragment;

    DismissHandler(StudyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 0:
                fragment.joinClassDialog.dismiss();
                break;
            default:
                break;
        }
    }
}
