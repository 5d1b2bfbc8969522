package com.zalnevel.android.stuapp.fragment;

import android.webkit.JavascriptInterface;

import com.zalnevel.android.stuapp.activity.MainActivity;

class FragmentHolder {

    final CommonWebFragment fragment;

    FragmentHolder(CommonWebFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void goback() { // 网页的返回按钮
        ((MainActivity) fragment.getActivity()).popFragment();
    }
}
