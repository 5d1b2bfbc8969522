/*
 * Carries Map<String, String> as a Gson type, and its constructor stores the given LearnTaskApi in
 * outer.
 */
package com.zalnevel.android.stuapp.api;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapType extends TypeToken<Map<String, String>> {
    final LearnTaskApi outer;
    StringMapType(LearnTaskApi outer) {
        this.outer = outer;
    }
}
