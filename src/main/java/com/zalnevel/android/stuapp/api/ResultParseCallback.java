/*
 * Turns a raw JSON reply string into a ResultData and always hands it to the wrapped callback's
 * onSuccess, on error paths too. The result field picks the branch: "ok" parses dataList as a
 * List<StudyTask>, "complete" parses data as a string map, and "notjoinclass" keeps only result.
 * Any other value, or a missing result, copies errcode and errmsg when they are present. A parse
 * failure sets errcode "400" and a network failure sets "network_error", so callers check errcode
 * rather than waiting for onError.
 */
package com.zalnevel.android.stuapp.api;

import com.google.gson.Gson;
import com.zalnevel.android.stuapp.common.CommonUtils;
import com.zalnevel.android.stuapp.vo.ResultData;

import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

/**
 * 处理学习任务统一的返回数据
 *
 */
class ResultParseCallback implements CommonCallback<String> {
    final LearnTaskApi api;
    /**
     * This callback hears every outcome through onSuccess only, because onError, onCancelled and
     * onFinished are never forwarded to it.
     */
    final CommonCallback callback;

    ResultParseCallback(LearnTaskApi api, CommonCallback callback) {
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
                    if (CommonUtils.hasJsonValue(json, "dataList")) {
                        // If an "ok" reply has no dataList, data stays null while result is still
                        // "ok".
                        res.data = gson.fromJson(json.getString("dataList"), new StudyTaskListType(this).getType());
                    }
                } else if ("notjoinclass".equals(json.getString("result"))) {
                    // 未加入班级时只保留result
                } else if ("complete".equals(json.getString("result"))) {
                    // Unlike dataList, a missing data field throws here, and the reply ends in the
                    // "400" branch.
                    res.data = new Gson().fromJson(json.getString("data"), new ResultMapType(this).getType());
                } else {
                    if (CommonUtils.hasJsonValue(json, "errcode")) {
                        res.errcode = json.getString("errcode");
                    }
                    if (CommonUtils.hasJsonValue(json, "errmsg")) {
                        res.errmsg = json.getString("errmsg");
                    }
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
            // result may already be set when a failure comes partway through: "ok" with a
            // malformed dataList gives result "ok" and errcode "400".
            res.errcode = "400";
            callback.onSuccess(res);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ex.printStackTrace();
        ResultData res = new ResultData();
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
