/*
 * Drives the SMS-code countdown text in Register2Fragment. Each message 0 comes from a timer task
 * that fires once a second. While the fragment's counter is above zero, the handler shows the
 * remaining seconds and decrements it. At zero it cancels the timer and shows a prompt to fetch a
 * new code.
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

class CountdownHandler extends Handler
{
    final Register2Fragment fragment;

    CountdownHandler(Register2Fragment fragment)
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
                // A message that arrives while no timer is stored changes nothing.
                if (fragment.timer != null)
                {
                    // SendCodeCallback starts the counter at 60, so the ticks show 60 down to 1,
                    // and the 61st tick cancels the timer.
                    if (fragment.countdown > 0)
                    {
                        fragment.timeText.setText(Html.fromHtml("您将在" + "<font color='#27DFA0'>" + fragment.countdown + "</font>" + "秒内收到验证码"));
                        fragment.countdown--;
                    }
                    else
                    {
                        fragment.timer.cancel();
                        fragment.timeText.setText(Html.fromHtml("<font color='#27DFA0'>" + "点击重新获取验证码" + "</font>"));
                    }
                }
                break;
        }
    }
}
