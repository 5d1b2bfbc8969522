/*
 * Gson type token for a String-to-String map, built with an ApiClient reference.
 */
package com.zalnevel.android.stuapp.api;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class CheckSmsCodeType extends TypeToken<Map<String, String>> {
    final ApiClient outer;
    CheckSmsCodeType(ApiClient outer) {
        this.outer = outer;
    }
}
