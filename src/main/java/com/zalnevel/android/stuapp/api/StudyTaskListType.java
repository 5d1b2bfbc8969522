/*
 * Carries List<StudyTask> as a Gson type, which ResultParseCallback uses to parse the dataList of
 * an "ok" reply.
 */
package com.zalnevel.android.stuapp.api;

import com.google.gson.reflect.TypeToken;
import com.zalnevel.android.stuapp.vo.StudyTask;

import java.util.List;

class StudyTaskListType extends TypeToken<List<StudyTask>> {
    final ResultParseCallback outer;
    StudyTaskListType(ResultParseCallback outer) {
        this.outer = outer;
    }
}
