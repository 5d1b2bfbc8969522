/*
 * Carries Map<String, String> as a Gson type for parsing ApiClient.getNewestVersion replies.
 */
package com.zalnevel.android.stuapp.api;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class NewestVersionType extends TypeToken<Map<String, String>> {
    final ApiClient outer;
    NewestVersionType(ApiClient outer) {
        this.outer = outer;
    }
}
