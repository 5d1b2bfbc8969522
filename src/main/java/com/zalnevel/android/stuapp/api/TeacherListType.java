/*
 * Gson type token for List<Teacher>, used for the teachers field in getMembers.
 */
package com.zalnevel.android.stuapp.api;

import com.google.gson.reflect.TypeToken;
import com.zalnevel.android.stuapp.vo.Teacher;

import java.util.List;

class TeacherListType extends TypeToken<List<Teacher>> {
    final ClassApi outer;
    TeacherListType(ClassApi outer) {
        this.outer = outer;
    }
}
