/*
 * Network callback that fills StudyFragment's message text view from a Message reply. Errors only
 * hide the loading indicator, and cancel and finish do nothing.
 */
package com.zalnevel.android.stuapp.fragment;

import com.zalnevel.android.stuapp.vo.Message;
import com.zalnevel.android.stuapp.vo.ResultData;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class MessageContentCallback implements CommonCallback<Object> {
    final StudyFragment fragment;

    MessageContentCallback(final StudyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        ResultData resultData = (ResultData) result;
        if ("ok".equals(resultData.result) && resultData.data != null) {
            Message data = (Message) resultData.data;
            fragment.msgContentText.setText(data.msgContent);
            // The whole Message is stored as the view's tag, so it can be read back from the view
            // with getTag and not only as text.
            fragment.msgContentText.setTag(data);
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
