package com.zalnevel.android.stuapp.api;

import com.google.gson.Gson;
import com.zalnevel.android.stuapp.common.CommonUtils;
import com.zalnevel.android.stuapp.vo.ResultData;

import java.lang.reflect.Type;

import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

/**
 * 处理由几部分组成的返回数据：data为数组，每个元素按类型解析data中对应的字段（字段名为null时解析整个data）
 *
 */
class PartsResultCallback implements CommonCallback<String> {
    final CommonCallback callback;
    final String[] keys;
    final Type[] types;

    PartsResultCallback(CommonCallback callback, String[] keys, Type[] types) {
        this.callback = callback;
        this.keys = keys;
        this.types = types;
    }

    @Override
    public void onSuccess(String result) {
        ResultData res = new ResultData();
        try {
            JSONObject json = new JSONObject(result);
            if (CommonUtils.hasJsonValue(json, "result")) {
                res.result = json.getString("result");
            }
            if ("ok".equals(res.result)) {
                Gson gson = new Gson();
                JSONObject obj = json.getJSONObject("data");
                Object[] data = new Object[keys.length];
                for (int i = 0; i < keys.length; i++) {
                    data[i] = gson.fromJson(keys[i] == null ? obj.toString() : obj.getString(keys[i]), types[i]);
                }
                res.data = data;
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
