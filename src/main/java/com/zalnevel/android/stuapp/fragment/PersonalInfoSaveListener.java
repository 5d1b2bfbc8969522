/*
 * Checks the name field, then stores the name and a sex code on PersonalInfoFragment as pending
 * values. It sends them through ApiClient with updateCallback. PersonalInfoUpdateCallback copies
 * the pending values into the user record once the server accepts them.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;
import android.widget.Toast;

import com.zalnevel.android.stuapp.api.ApiClient;
import com.zalnevel.android.stuapp.widget.ToastMaker;

class PersonalInfoSaveListener implements View.OnClickListener {
    final PersonalInfoFragment fragment;

    PersonalInfoSaveListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.pendingName = fragment.realNameEdit.getText().toString();
        String sex = fragment.sexText.getText().toString();
        // Only the name is required. A blank sex field is not rejected here.
        if (fragment.pendingName == null || "".equals(fragment.pendingName.trim())) {
            fragment.realNameEdit.requestFocus();
            ToastMaker.makeText(fragment.getActivity(), "请输入姓名", Toast.LENGTH_SHORT, 0).show();
        } else {

            // "1" for male, "2" otherwise
            fragment.pendingSex = "男".equals(sex) ? "1" : "2";
            // A null message is passed, so the indicator shows no custom text.
            fragment.showLoading(null);
            ApiClient.getInstance().saveUserInfo(fragment.pendingName, fragment.pendingSex, fragment.updateCallback);

        }
    }

}
