/*
 * Gson type token for a String-to-String map, constructed with an ApiClient reference.
 */
package com.zalnevel.android.stuapp.api;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class SetNewPasswordType extends TypeToken<Map<String, String>> {
    final ApiClient outer;
    SetNewPasswordType(ApiClient outer) {
        this.outer = outer;
    }
}
