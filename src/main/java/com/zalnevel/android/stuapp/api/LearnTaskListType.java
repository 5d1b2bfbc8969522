/*
 * Gson type token for List<StudyTask>; getLearnTasks uses it to parse the paged dataList.
 */
package com.zalnevel.android.stuapp.api;

import com.google.gson.reflect.TypeToken;
import com.zalnevel.android.stuapp.vo.StudyTask;

import java.util.List;

class LearnTaskListType extends TypeToken<List<StudyTask>> {
    final LearnTaskApi outer;
    LearnTaskListType(LearnTaskApi outer) {
        this.outer = outer;
    }
}
