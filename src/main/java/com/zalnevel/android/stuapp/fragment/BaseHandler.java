/*
 * Turns message code 0 into a call to the fragment's showLoading, using the message's obj as the
 * loading text; other codes are ignored.
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Handler;
import android.os.Message;

class BaseHandler extends Handler
{
    final BaseFragment fragment;

    BaseHandler(BaseFragment fragment)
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
                // A null obj passes null text rather than the string "null".
                String msgText = msg.obj != null ? msg.obj.toString() : null;
                fragment.showLoading(msgText);
                break;
            default:
                break;
        }
    }
}
