/*
 * Stores the user's classes in the fragment's classes field on an ok response with data; once
 * non-null, RefreshDataTask skips the list fetch unless a refresh is forced.
 */
package com.zalnevel.android.stuapp.fragment;

import com.zalnevel.android.stuapp.vo.ResultData;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;

class ClassListCallback implements Callback.CommonCallback<Object> {

    final ClassFragment fragment;

    ClassListCallback(ClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        ResultData resultData = (ResultData) result;
        if ("ok".equals(resultData.result) && resultData.data != null) {
            // A failed response leaves the previous list untouched; only onError hides loading.
            fragment.classes = (List) resultData.data;
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        fragment.hideLoading();
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
