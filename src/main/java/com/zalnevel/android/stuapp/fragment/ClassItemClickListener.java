/*
 * Reacts to picking a class in the class popup: if it differs from the current class, it switches
 * the fragment to that class, updates the default-class label and its click handler, and requests
 * the member list and credit ranking. The popup is dismissed in every case.
 */
package com.zalnevel.android.stuapp.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.api.ClassApi;
import com.zalnevel.android.stuapp.common.AppConfig;
import com.zalnevel.android.stuapp.vo.MyClass;

class ClassItemClickListener implements AdapterView.OnItemClickListener {

    final ClassFragment fragment;

    ClassItemClickListener(ClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The class comes from the tag stored on the row's name view, not from position.
        MyClass cls = (MyClass) view.findViewById(R.id.nameView).getTag();
        if (cls.id != fragment.classId) {
            fragment.classId = cls.id;
            fragment.titleView.setText(cls.name);
            // The user's default class gets a green label with no click action; any other class
            // gets a white label that sets it as default.
            if (fragment.classId == AppConfig.UserInfo.classId) {
                fragment.defaultClass.setText("默认班级");
                fragment.defaultClass.setTextColor(Color.parseColor("#096648"));
                fragment.defaultClassLine.setVisibility(View.GONE);
                fragment.defaultClass.setOnClickListener(null);
            } else {
                fragment.defaultClass.setText("设置为默认班级");
                fragment.defaultClass.setTextColor(Color.WHITE);
                fragment.defaultClassLine.setVisibility(View.VISIBLE);
                fragment.defaultClass.setOnClickListener(new SetDefaultClickListener(this));
            }
            // Loading is shown here and hidden by the details or stats callbacks.
            fragment.showLoading(null);
            ClassApi.getInstance().getMembers(fragment.classId, fragment.classDetailCallback);
            ClassApi.getInstance().getCreditTop(fragment.classId, fragment.statsCallback);
        }
        fragment.classPopup.dismiss();
    }
}
