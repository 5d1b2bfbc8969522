package com.zalnevel.android.stuapp.fragment;

class FragmentHolder {

    final CommonWebFragment fragment;

    FragmentHolder(CommonWebFragment fragment) {
        this.fragment = fragment;
    }
}
