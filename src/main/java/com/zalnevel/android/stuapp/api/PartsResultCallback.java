/*
 * Splits the data object into parts: each key is parsed with the type at the same index, and a
 * null key parses the whole object.
 */
package com.zalnevel.android.stuapp.api;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONObject;
import org.xutils.common.Callback.CommonCallback;

/**
 * 处理由几部分组成的返回数据：data为数组，每个元素按类型解析data中对应的字段（字段名为null时解析整个data）
 *
 */
class PartsResultCallback extends JsonResultCallback {
    final String[] keys;
    final Type[] types;

    PartsResultCallback(CommonCallback callback, String[] keys, Type[] types) {
        // The base type stays null because parseData is replaced here.
        super(callback, null);
        this.keys = keys;
        this.types = types;
    }

    @Override
    Object parseData(JSONObject json) throws Exception {
        Gson gson = new Gson();
        JSONObject obj = json.getJSONObject("data");
        Object[] data = new Object[keys.length];
        for (int i = 0; i < keys.length; i++) {
            // types must be at least as long as keys. A missing data object or key throws, which
            // the base class reports as errcode 400.
            data[i] = gson.fromJson(keys[i] == null ? obj.toString() : obj.getString(keys[i]), types[i]);
        }
        return data;
    }
}
