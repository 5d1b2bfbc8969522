/*
 * Carries Map<String, String> as a Gson type for parsing ApiClient.modifyPassword replies.
 */
package com.zalnevel.android.stuapp.api;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class ModifyPasswordType extends TypeToken<Map<String, String>> {
    final ApiClient outer;
    ModifyPasswordType(ApiClient outer) {
        this.outer = outer;
    }
}
