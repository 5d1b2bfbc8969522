/*
 * Timer task started by SendCodeCallback; each firing posts message 0 to the fragment's
 * countdownHandler, which then updates the UI.
 */
package com.zalnevel.android.stuapp.fragment;

import java.util.TimerTask;

class CountdownTask extends TimerTask
{
    final SendCodeCallback parent;

    CountdownTask(SendCodeCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        parent.fragment.countdownHandler.sendEmptyMessage(0);
    }
}
