/*
 * Timer task that posts the same tick message 0 to countdownHandler, but is built from the
 * fragment directly.
 */
package com.zalnevel.android.stuapp.fragment;

import java.util.TimerTask;

class CountdownTickTask extends TimerTask
{
    final Register2Fragment fragment;

    CountdownTickTask(Register2Fragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        fragment.countdownHandler.sendEmptyMessage(0);
    }
}
