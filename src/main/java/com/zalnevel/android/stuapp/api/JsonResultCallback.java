/*
 * Turns the server's JSON reply into a ResultData and passes it to the caller's onSuccess, even on
 * network errors and parse failures. Callers therefore judge the outcome by result and errcode,
 * not by which callback fires. Only a result of "ok" leads to parseData, which subclasses such as
 * PartsResultCallback override to shape data differently.
 */
package com.zalnevel.android.stuapp.api;

import com.google.gson.Gson;
import com.zalnevel.android.stuapp.common.CommonUtils;
import com.zalnevel.android.stuapp.vo.ResultData;

import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.lang.reflect.Type;

/**
 * 解析接口统一的返回数据，data（或分页的dataList）按给定类型解析
 *
 */
class JsonResultCallback implements CommonCallback<String> {
    /**
     * Raw type, so one class serves callers of any result type; when it is null the reply is
     * dropped.
     */
    final CommonCallback callback;
    final Type type;

    JsonResultCallback(CommonCallback callback, Type type) {
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onSuccess(String result) {
        // 不关心结果的请求（如注销）不传callback
        if (callback == null) return;
        ResultData res = new ResultData();
        try {
            JSONObject json = new JSONObject(result);
            if (CommonUtils.hasJsonValue(json, "result")) {
                res.result = json.getString("result");
            }
            // Anything other than "ok", including a missing result field, counts as failure, and
            // only errcode and errmsg are copied.
            if ("ok".equals(res.result)) {
                res.data = parseData(json);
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

    /**
     * 按给定类型解析data（或分页的dataList）
     */
    Object parseData(JSONObject json) throws Exception {
        Gson gson = new Gson();
        // dataList wins when both keys are present; when neither is present, data stays null even
        // though result is "ok".
        if (CommonUtils.hasJsonValue(json, "dataList")) {
            return gson.fromJson(json.getString("dataList"), type);
        } else if (CommonUtils.hasJsonValue(json, "data")) {
            return gson.fromJson(json.getString("data"), type);
        }
        return null;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ex.printStackTrace();
        if (callback == null) return;
        ResultData res = new ResultData();
        // Marks transport failures apart from server errcodes; the throwable itself is not passed
        // on.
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
