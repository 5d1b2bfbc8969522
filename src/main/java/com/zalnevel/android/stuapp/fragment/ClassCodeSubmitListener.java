/*
 * Handles the submit button of StudyFragment's join-class dialog. Once a join has already
 * succeeded, the button only closes the dialog. Otherwise it checks the typed class code and sends
 * it to ClassApi, whose reply goes to the fragment's joinCallback.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;
import android.widget.EditText;

import com.zalnevel.android.stuapp.api.ClassApi;

class ClassCodeSubmitListener implements View.OnClickListener
{
    final StudyFragment fragment;
    final EditText input;

    ClassCodeSubmitListener(StudyFragment fragment, EditText input)
    {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void onClick(View view)
    {
        // JoinClassCallback shows this view after a successful join, so the same button then acts
        // as a close button.
        if (fragment.successJoinView.getVisibility() == View.VISIBLE)
        {
            fragment.joinClassDialog.dismiss();
            return;
        }
        String classCode = input.getText().toString();
        // Codes shorter than 8 characters are refused locally with a tip; longer input is sent as
        // typed.
        if (classCode == null || "".equals(classCode) || classCode.length() < 8)
        {
            input.requestFocus();
            fragment.classCodeTipText.setVisibility(View.VISIBLE);
            fragment.classCodeTipText.setText("请输入8位班级码");
        }
        else
        {
            fragment.showLoading(null);
            ClassApi.getInstance().joinClass(classCode, fragment.joinCallback);
        }
    }
}
