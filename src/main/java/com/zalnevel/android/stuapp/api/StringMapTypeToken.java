/*
 * Gson type token for a String-to-String map, constructed with an ApiClient reference.
 */
package com.zalnevel.android.stuapp.api;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken extends TypeToken<Map<String, String>> {
    final ApiClient outer;
    StringMapTypeToken(ApiClient outer) {
        this.outer = outer;
    }
}
