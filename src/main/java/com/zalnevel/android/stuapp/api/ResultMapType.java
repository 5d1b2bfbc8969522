/*
 * Carries Map<String, String> as a Gson type, which ResultParseCallback uses to parse the data
 * field of a "complete" reply.
 */
package com.zalnevel.android.stuapp.api;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class ResultMapType extends TypeToken<Map<String, String>> {
    final ResultParseCallback outer;
    ResultMapType(ResultParseCallback outer) {
        this.outer = outer;
    }
}
