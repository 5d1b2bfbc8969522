/*
 * Parses a single study task reply into a ResultData and always delivers it through the wrapped
 * callback's onSuccess. On result "ok" the data object is read twice: once whole as a StudyTask,
 * and once for its contents field as a List<Course>. Both results go into a two-element array. Any
 * other result value keeps only result, and a missing result copies errcode and errmsg.
 */
package com.zalnevel.android.stuapp.api;

import com.google.gson.Gson;
import com.zalnevel.android.stuapp.common.CommonUtils;
import com.zalnevel.android.stuapp.vo.ResultData;
import com.zalnevel.android.stuapp.vo.StudyTask;

import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

/**
 * 处理学习任务返回的结果
 *
 */
class TaskResultCallback implements CommonCallback<String> {
    final LearnTaskApi api;
    final CommonCallback callback;

    TaskResultCallback(LearnTaskApi api, CommonCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        ResultData res = new ResultData();
        try {
            JSONObject json = new JSONObject(result);
            if (CommonUtils.hasJsonValue(json, "result")) {
                res.result = json.getString("result");
                if ("ok".equals(json.getString("result"))) {
                    Gson gson = new Gson();
                    // Callers index this array by position: [0] holds the StudyTask and [1] holds
                    // the course list.
                    Object[] data = new Object[2];
                    data[0] = gson.fromJson(json.getString("data"), StudyTask.class);
                    // getJSONObject throws if data is not an object or has no contents, which
                    // lands in the "400" branch with result already set to "ok".
                    data[1] = gson.fromJson(json.getJSONObject("data").getString("contents"), new TaskCourseListType(this).getType());
                    res.data = data;
                }
            } else {
                if (CommonUtils.hasJsonValue(json, "errcode")) {
                    res.errcode = json.getString("errcode");
                }
                if (CommonUtils.hasJsonValue(json, "errmsg")) {
                    res.errmsg = json.getString("errmsg");
                }
            }
            callback.onSuccess(res);
        } catch (Exception e) {
            e.printStackTrace();
            res.errcode = "400";
            callback.onSuccess(res);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ex.printStackTrace();
        ResultData res = new ResultData();
        // Network failures arrive as data with this errcode, never through the wrapped callback's
        // onError.
        res.errcode = "network_error";
        callback.onSuccess(res);
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

}
