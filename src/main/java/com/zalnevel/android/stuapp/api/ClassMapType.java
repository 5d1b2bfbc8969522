/*
 * Gson type token for a String-to-String map, used by ClassApi's join and set-default replies.
 */
package com.zalnevel.android.stuapp.api;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class ClassMapType extends TypeToken<Map<String, String>> {
    final ClassApi outer;
    ClassMapType(ClassApi outer) {
        this.outer = outer;
    }
}
