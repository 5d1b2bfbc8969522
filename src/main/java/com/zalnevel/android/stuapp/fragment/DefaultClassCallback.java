/*
 * Applies the result of a set-default-class request: on success it stores the returned id as both
 * the fragment's class and the user's default, flags the study screen, turns the label into its
 * non-clickable default state and refetches the class list. On failure a short toast is shown;
 * loading is hidden after either outcome.
 */
package com.zalnevel.android.stuapp.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.zalnevel.android.stuapp.api.ClassApi;
import com.zalnevel.android.stuapp.common.AppConfig;
import com.zalnevel.android.stuapp.vo.ResultData;
import com.zalnevel.android.stuapp.widget.ToastMaker;

import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;

class DefaultClassCallback implements Callback.CommonCallback<Object> {

    final ClassFragment fragment;

    DefaultClassCallback(ClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        ResultData resultData = (ResultData) result;
        if ("ok".equals(resultData.result) && resultData.data != null) {
            Map<String, String> map = (Map<String, String>) resultData.data;
            // The id returned by the server is used rather than the one requested; parseInt throws
            // if it is missing.
            fragment.classId = Integer.parseInt(map.get("id"));
            AppConfig.UserInfo.classId = fragment.classId;
            // classId and defClassId are kept equal after a change.
            AppConfig.UserInfo.defClassId = fragment.classId;
            // 学习首页改为显示新的默认班级
            StudyFragment.learnTaskOpened = true;
            fragment.defaultClass.setText("默认班级");
            fragment.defaultClass.setTextColor(Color.parseColor("#096648"));
            fragment.defaultClassLine.setVisibility(View.GONE);
            // Removing the listener keeps the label from sending the request again.
            fragment.defaultClass.setOnClickListener(null);
            // ClassListCallback replaces fragment.classes with the refetched list.
            ClassApi.getInstance().getMyClasses(fragment.classListCallback);
        } else {
            ToastMaker.makeText(fragment.getActivity(), "设置默认班级失败", Toast.LENGTH_SHORT, 0).show();
        }
        fragment.hideLoading();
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
