/*
 * Carries Map<String, String> as a Gson type for parsing ApiClient.uploadAvatar replies.
 */
package com.zalnevel.android.stuapp.api;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class AvatarUploadType extends TypeToken<Map<String, String>> {
    final ApiClient outer;
    AvatarUploadType(ApiClient outer) {
        this.outer = outer;
    }
}
