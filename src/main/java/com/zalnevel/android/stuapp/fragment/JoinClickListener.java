/*
 * Handles the join dialog's confirm button: after a successful join it just closes the dialog,
 * otherwise it validates the entered code and sends a join request.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;
import android.widget.EditText;

import com.zalnevel.android.stuapp.api.ClassApi;

class JoinClickListener implements View.OnClickListener {

    final ClassFragment fragment;
    final EditText input;

    JoinClickListener(ClassFragment fragment, EditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // A visible success layout marks a completed join, so the button acts as close.
        if (fragment.successLayout.getVisibility() == View.VISIBLE) {
            fragment.joinDialog.dismiss();
        } else {
            String code = input.getText().toString();
            // Only length is checked: 8 or more characters pass, so 10 would be sent, while 7
            // shows the tip and refocuses the field.
            if (code != null && !"".equals(code) && code.length() >= 8) {
                fragment.showLoading(null);
                ClassApi.getInstance().joinClass(code, fragment.joinCallback);
            } else {
                input.requestFocus();
                fragment.classCodeTip.setVisibility(View.VISIBLE);
                fragment.classCodeTip.setText("请输入8位班级码");
            }
        }
    }
}
