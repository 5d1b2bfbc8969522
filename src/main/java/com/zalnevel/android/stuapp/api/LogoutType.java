/*
 * Carries Map<String, String> as a Gson type for parsing ApiClient.logout replies.
 */
package com.zalnevel.android.stuapp.api;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class LogoutType extends TypeToken<Map<String, String>> {
    final ApiClient outer;
    LogoutType(ApiClient outer) {
        this.outer = outer;
    }
}
