package com.zalnevel.android.stuapp.fragment;

import android.view.View;

class ClassFragmentClickListener2 implements View.OnClickListener {

    final ClassFragment fragment;

    ClassFragmentClickListener2(ClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showJoinDialog();
    }
}
