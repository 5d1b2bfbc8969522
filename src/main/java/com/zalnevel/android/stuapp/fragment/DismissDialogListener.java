/*
 * Click handler that only closes SettingFragment's exit dialog, leaving the stored user and
 * session as they are.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

class DismissDialogListener implements View.OnClickListener
{
    final SettingFragment fragment;

    DismissDialogListener(SettingFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.exitDialog.dismiss();
    }
}
