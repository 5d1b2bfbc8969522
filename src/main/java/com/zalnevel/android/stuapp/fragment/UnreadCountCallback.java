/*
 * Updates the unread-message count from the server. An "ok" reply stores the count in
 * AppConfig.UserInfo and shows it in the fragment's tip text; any other reply shows zero.
 */
package com.zalnevel.android.stuapp.fragment;

import com.zalnevel.android.stuapp.common.AppConfig;
import com.zalnevel.android.stuapp.vo.ResultData;

import java.util.Map;

import org.xutils.common.Callback;

class UnreadCountCallback implements Callback.CommonCallback<Object> {


    final MessageFragment fragment;
    UnreadCountCallback(MessageFragment fragment){
        this.fragment=fragment;
    }

    public void onSuccess(Object response)
    {
        ResultData result = (ResultData) response;
        if ("ok".equals(result.result) && result.data != null) {
            // The count arrives as a string in a map, so "3" becomes unreadCount 3 and the label
            // "3条未读"; a missing count changes nothing.
            String count = (String) ((Map) result.data).get("count");
            if (count != null) {
                AppConfig.UserInfo.unreadCount = Integer.parseInt(count);
                this.fragment.messageTipView.setText(count + "条未读");
            }
        }
        else {
            this.fragment.messageTipView.setText("0条未读");
        }
    }

    /**
     * Hides the fragment's loading indicator but leaves the tip text as it was.
     */
    public void onError(Throwable ex, boolean isOnCallback)
    {
        this.fragment.hideLoading();
    }

    public void onCancelled(Callback.CancelledException cex)
    {
    }

    public void onFinished()
    {
    }
}
