/*
 * Carries List<Course> as a Gson type, and its constructor stores the given LearnTaskApi in outer.
 */
package com.zalnevel.android.stuapp.api;

import com.google.gson.reflect.TypeToken;
import com.zalnevel.android.stuapp.vo.Course;

import java.util.List;

class CourseListType extends TypeToken<List<Course>> {
    final LearnTaskApi outer;
    CourseListType(LearnTaskApi outer) {
        this.outer = outer;
    }
}
