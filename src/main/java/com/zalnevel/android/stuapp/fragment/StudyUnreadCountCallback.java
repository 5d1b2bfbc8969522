/*
 * Network callback that saves the unread message count from the reply in
 * AppConfig.UserInfo.unreadCount and shows or hides StudyFragment's message views to match. When
 * the count is above zero it chains a getLastMessage request, which is answered by the fragment's
 * lastMessageCallback. An error only hides the loading indicator.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

import com.zalnevel.android.stuapp.api.ApiClient;
import com.zalnevel.android.stuapp.common.AppConfig;
import com.zalnevel.android.stuapp.vo.ResultData;

import java.util.Map;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class StudyUnreadCountCallback implements CommonCallback<Object> {
    final StudyFragment fragment;

    StudyUnreadCountCallback(final StudyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        ResultData resultData = (ResultData) result;
        if ("ok".equals(resultData.result) && resultData.data != null) {
            Map data = (Map) resultData.data;
            String count = (String) data.get("count");
            // A missing count leaves both the stored count and the views unchanged.
            if (count != null) {
                // parseInt throws NumberFormatException on a non-numeric string, and that
                // exception is not caught in this callback.
                AppConfig.UserInfo.unreadCount = Integer.parseInt(count);
                if (AppConfig.UserInfo.unreadCount > 0) {
                    fragment.msgAllView.setVisibility(View.VISIBLE);
                    fragment.msgCountText.setVisibility(View.VISIBLE);
                    fragment.msgCountText.setText(count);
                    fragment.redPointView.setVisibility(View.VISIBLE);
                    ApiClient.getInstance().getLastMessage(fragment.lastMessageCallback);
                } else {
                    fragment.msgAllView.setVisibility(View.GONE);
                    fragment.redPointView.setVisibility(View.GONE);
                }
            }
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
