/*
 * Exposes a goback method to page JavaScript that pops the current fragment through the host
 * activity, cast to MainActivity.
 */
package com.zalnevel.android.stuapp.fragment;

import android.webkit.JavascriptInterface;

import com.zalnevel.android.stuapp.activity.MainActivity;

class CommonWebJsInterface {

    final CommonWebFragment fragment;

    CommonWebJsInterface(CommonWebFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void goback() { // 网页的返回按钮
        ((MainActivity) fragment.getActivity()).popFragment();
    }
}
