/*
 * Network callback for a StudyFragment request whose reply data is a map. On a reply with result
 * ok and non-null data it casts that data to a Map, and on an error it hides the fragment's
 * loading indicator.
 */
package com.zalnevel.android.stuapp.fragment;

import com.zalnevel.android.stuapp.vo.ResultData;

import java.util.Map;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class MapResultCallback implements CommonCallback<Object> {
    final StudyFragment fragment;

    MapResultCallback(final StudyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast assumes the request layer hands back a ResultData; any other type throws
        // ClassCastException here.
        ResultData resultData = (ResultData) result;
        if ("ok".equals(resultData.result) && resultData.data != null) {
            Map data = (Map) resultData.data;
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        fragment.hideLoading();
    }

    @Override
    public void onCancelled(CancelledException e) {

    }

    @Override
    public void onFinished() {

    }
}
