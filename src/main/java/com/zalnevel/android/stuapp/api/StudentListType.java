/*
 * Gson type token for List<Student>, used for class members and the credit ranking.
 */
package com.zalnevel.android.stuapp.api;

import com.google.gson.reflect.TypeToken;
import com.zalnevel.android.stuapp.vo.Student;

import java.util.List;

class StudentListType extends TypeToken<List<Student>> {
    final ClassApi outer;
    StudentListType(ClassApi outer) {
        this.outer = outer;
    }
}
