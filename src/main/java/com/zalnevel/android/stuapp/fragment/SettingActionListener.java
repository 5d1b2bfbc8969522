/*
 * Click handler that only calls SettingFragment.showExitDialog and holds no state beyond the
 * fragment it was built with.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

class SettingActionListener implements View.OnClickListener
{
    final SettingFragment fragment;

    SettingActionListener(SettingFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.showExitDialog();
    }
}
