/*
 * Gson type token for a String-to-String map, built with an ApiClient reference.
 */
package com.zalnevel.android.stuapp.api;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class SendSmsCodeType extends TypeToken<Map<String, String>> {
    final ApiClient outer;
    SendSmsCodeType(ApiClient outer) {
        this.outer = outer;
    }
}
