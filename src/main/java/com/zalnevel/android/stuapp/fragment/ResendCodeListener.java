/*
 * Resends the SMS code only when the countdown has reached 0 and running is true. Running is
 * cleared here and set back by SendCodeCallback, so repeated taps send a single request.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

import com.zalnevel.android.stuapp.api.ApiClient;

class ResendCodeListener implements View.OnClickListener
{
    final Register2Fragment fragment;

    ResendCodeListener(Register2Fragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        if (fragment.countdown == 0 && fragment.running)
        {
            fragment.running = false;
            fragment.showLoading("请稍候…");
            ApiClient.getInstance().sendSmsCode(fragment.userName, fragment.sendCodeCallback);
        }
    }
}
