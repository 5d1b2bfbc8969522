/*
 * Checks that the real name and sex fields of PerfectInfoFragment are filled in, then sends them
 * through ApiClient with the fragment's submitCallback. The values are kept on the fragment, where
 * PerfectInfoSaveCallback reads them when a reply arrives.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;
import android.widget.Toast;

import com.zalnevel.android.stuapp.api.ApiClient;
import com.zalnevel.android.stuapp.widget.ToastMaker;

class PerfectInfoSubmitListener implements View.OnClickListener {
    final PerfectInfoFragment fragment;

    PerfectInfoSubmitListener(PerfectInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.realName = fragment.realNameEditText.getText().toString();
        String sexString = fragment.sexEditText.getText().toString();

        // Whitespace-only entries count as empty. realName is stored before this check, so a
        // rejected value still sits on the fragment.
        if (fragment.realName == null || "".equals(fragment.realName.trim())) {
            fragment.realNameEditText.requestFocus();
            ToastMaker.makeText(fragment.getActivity(), "请输入真实姓名", Toast.LENGTH_SHORT, 0).show();
        } else {
            if (sexString == null || "".equals(sexString.trim())) {
                fragment.sexEditText.requestFocus();
                ToastMaker.makeText(fragment.getActivity(), "请选择性别", Toast.LENGTH_SHORT, 0).show();
            } else {
                // "1" for male, "2" for female
                fragment.sex = sexString.equals("男") ? "1" : "2";
                fragment.showLoading("请稍候…");
                ApiClient.getInstance().saveUserInfo(fragment.realName, fragment.sex, fragment.submitCallback);
            }
        }
    }
}
