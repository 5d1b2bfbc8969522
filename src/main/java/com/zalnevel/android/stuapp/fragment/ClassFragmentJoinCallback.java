/*
 * Processes the join-class response: on success it records the new class id, switches the dialog
 * to its success layout and starts a background task that reloads user and class data. Otherwise
 * it shows an error under the code field, with error code 201 getting a specific not-found
 * message.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

import com.zalnevel.android.stuapp.api.ClassApi;
import com.zalnevel.android.stuapp.vo.ResultData;

import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;

class ClassFragmentJoinCallback implements Callback.CommonCallback<Object> {

    final ClassFragment fragment;

    ClassFragmentJoinCallback(ClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        ResultData resultData = (ResultData) result;
        if ("ok".equals(resultData.result) && resultData.data != null) {
            Map<String, String> map = (Map<String, String>) resultData.data;
            // The id arrives as a string in the map; a missing or non-numeric value makes parseInt
            // throw.
            int newClassId = Integer.parseInt(map.get("id"));
            // the first joined class becomes the default one
            if (fragment.classId == 0) {
                ClassApi.getInstance().setDefaultClass(newClassId, fragment.defaultClassCallback);
            }
            // Assigned only after the zero check above, so that check still sees the id from
            // before joining.
            fragment.classId = newClassId;
            fragment.joinClassName.setText(map.get("name"));
            fragment.titleView.setText(map.get("name"));
            fragment.successLayout.setVisibility(View.VISIBLE);
            fragment.joinLayout.setVisibility(View.GONE);
            fragment.addClassButton.setVisibility(View.VISIBLE);
            // Reloading runs on a separate thread after a delay, see JoinClassTask.
            Thread t = new Thread(new JoinClassTask(this));
            t.start();
        } else if ("201".equals(resultData.errcode)) {
            fragment.classCodeTip.setVisibility(View.VISIBLE);
            fragment.classCodeTip.setText("班级码不存在，请输入正确的班级码");
        } else {
            fragment.classCodeTip.setVisibility(View.VISIBLE);
            fragment.classCodeTip.setText("加入班级失败");
        }
        // Loading is hidden in every onSuccess branch.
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
