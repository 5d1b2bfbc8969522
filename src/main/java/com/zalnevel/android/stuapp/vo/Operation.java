/*
 * Holds a code plus an optional Bundle for one page switch. The setter keeps the Bundle reference
 * as given, so later changes to it show through.
 */
package com.zalnevel.android.stuapp.vo;

import android.os.Bundle;

/**
 * 页面切换记录，用于返回
 */
public class Operation {
    private int code;
    private Bundle bundle;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
