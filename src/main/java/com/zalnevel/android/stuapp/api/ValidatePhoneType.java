/*
 * Carries Map<String, String> as a Gson type for parsing ApiClient.validatePhone replies.
 */
package com.zalnevel.android.stuapp.api;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class ValidatePhoneType extends TypeToken<Map<String, String>> {
    final ApiClient outer;
    ValidatePhoneType(ApiClient outer) {
        this.outer = outer;
    }
}
