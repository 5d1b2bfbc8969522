package com.zalnevel.android.stuapp.api;

import com.google.gson.Gson;
import com.zalnevel.android.stuapp.common.CommonUtils;
import com.zalnevel.android.stuapp.vo.MyClass;
import com.zalnevel.android.stuapp.vo.ResultData;

import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

/**
 * 处理班级成员返回的结果：data为 [班级, 老师列表, 学生列表]
 *
 */
class ClassMembersCallback implements CommonCallback<String> {
    final ClassApi api;
    final CommonCallback callback;

    ClassMembersCallback(ClassApi api, CommonCallback callback) {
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
            }
            if ("ok".equals(res.result)) {
                Gson gson = new Gson();
                JSONObject obj = json.getJSONObject("data");
                Object[] data = new Object[3];
                data[0] = gson.fromJson(obj.toString(), MyClass.class);
                data[1] = gson.fromJson(obj.getString("teachers"), new TeacherListType(api).getType());
                data[2] = gson.fromJson(obj.getString("students"), new StudentListType(api).getType());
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
