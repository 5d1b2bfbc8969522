/*
 * Carries List<Course> as a Gson type, which TaskResultCallback uses to parse the contents field
 * inside the data of an "ok" reply.
 */
package com.zalnevel.android.stuapp.api;

import com.google.gson.reflect.TypeToken;
import com.zalnevel.android.stuapp.vo.Course;

import java.util.List;

class TaskCourseListType extends TypeToken<List<Course>> {
    final TaskResultCallback outer;
    TaskCourseListType(TaskResultCallback outer) {
        this.outer = outer;
    }
}
