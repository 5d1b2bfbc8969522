/*
 * Handles the server's reply to a class-join request sent by ClassCodeSubmitListener. On success
 * it records the new class id, marks the class page for refresh, switches the dialog to its
 * success view and starts ClassJoinRunnable to close the dialog and reload data. Error code 201
 * and all other failures show a tip inside the dialog instead. The loading indicator is hidden
 * after every reply.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

import com.zalnevel.android.stuapp.common.AppConfig;
import com.zalnevel.android.stuapp.vo.ResultData;

import java.util.Map;

import org.xutils.common.Callback;

class JoinClassCallback implements Callback.CommonCallback<Object>
{
    final StudyFragment fragment;

    JoinClassCallback(StudyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result)
    {
        ResultData resultData = (ResultData) result;
        if ("ok".equals(resultData.result) && resultData.data != null)
        {
            //通知班级页面需要刷新
            ClassFragment.needRefresh = true;

            Map<String, String> data = (Map<String, String>) resultData.data;
            // The data map must hold a numeric "id"; otherwise parseInt throws before the views
            // change.
            AppConfig.UserInfo.classId = Integer.parseInt(data.get("id"));
            fragment.joinClassNameText.setText(data.get("name"));
            fragment.successJoinView.setVisibility(View.VISIBLE);
            fragment.inputCodeView.setVisibility(View.GONE);
            new Thread(new ClassJoinRunnable(this)).start();
        }
        else if ("201".equals(resultData.errcode))
        {
            fragment.classCodeTipText.setVisibility(View.VISIBLE);
            fragment.classCodeTipText.setText("班级码不存在，请输入正确的班级码");
        }
        else
        {
            fragment.classCodeTipText.setVisibility(View.VISIBLE);
            fragment.classCodeTipText.setText("加入班级失败");
        }
        fragment.hideLoading();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback)
    {
        fragment.hideLoading();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex)
    {
    }

    @Override
    public void onFinished()
    {
    }
}
