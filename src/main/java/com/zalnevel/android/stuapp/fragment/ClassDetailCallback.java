/*
 * Handles the class-members response: on an "ok" result with data it unpacks a three-element array
 * (class, teachers, students), swaps the placeholder content for the class view, and fills two
 * grids whose heights are set from their row counts. The loading indicator is hidden after every
 * success callback, whether or not data arrived, and on error.
 */
package com.zalnevel.android.stuapp.fragment;

import android.view.View;

import com.zalnevel.android.stuapp.adapter.ClassmateAdapter;
import com.zalnevel.android.stuapp.adapter.TeacherAdapter;
import com.zalnevel.android.stuapp.vo.MyClass;
import com.zalnevel.android.stuapp.vo.ResultData;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.util.DensityUtil;

class ClassDetailCallback implements Callback.CommonCallback<Object> {

    final ClassFragment fragment;

    ClassDetailCallback(ClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        ResultData resultData = (ResultData) result;
        if ("ok".equals(resultData.result) && resultData.data != null) {
            // Element order is fixed: index 0 is the class, 1 the teacher list, 2 the student
            // list; a shorter array throws an index exception.
            Object[] arr = (Object[]) resultData.data;
            fragment.currentClass = (MyClass) arr[0];
            List teachers = (List) arr[1];
            List students = (List) arr[2];
            // content1 is hidden and content2 shown only once a class has loaded; without data the
            // previous visibility stays.
            fragment.content1.setVisibility(View.GONE);
            fragment.content2.setVisibility(View.VISIBLE);
            fragment.className.setText(fragment.currentClass.name);
            fragment.classCode.setText("班级码：" + fragment.currentClass.code);
            if (teachers != null && teachers.size() > 0) {
                fragment.teacherCount.setText("(" + teachers.size() + ")");
                TeacherAdapter adapter = new TeacherAdapter(fragment);
                adapter.teachers = teachers;
                // grids show four items per row
                int rows = teachers.size() / 4;
                if (teachers.size() % 4 > 0) {
                    rows++;
                }
                // Each row is a fixed 110dp, so for example 5 teachers give 5 / 4 = 1 plus 1 for
                // the remainder, 2 rows, 220dp.
                fragment.teacherGrid.getLayoutParams().height = rows * DensityUtil.dip2px(110);
                fragment.teacherGrid.setAdapter(adapter);
            } else {
                // An empty or missing list only blanks the count; the earlier adapter and grid
                // height stay as they were.
                fragment.teacherCount.setText("");
            }
            if (students != null && students.size() > 0) {
                fragment.classmateCount.setText("(" + students.size() + ")");
                ClassmateAdapter adapter = new ClassmateAdapter(fragment);
                adapter.students = students;
                int rows = students.size() / 4;
                if (students.size() % 4 > 0) {
                    rows++;
                }
                // Student rows are 92.34dp each plus a single 10dp margin; 8 students divide
                // evenly into 2 rows, so 2 × 92.34dp + 10dp.
                fragment.classmateGrid.getLayoutParams().height = rows * DensityUtil.dip2px(92.34f) + DensityUtil.dip2px(10);
                fragment.classmateGrid.setAdapter(adapter);
            } else {
                fragment.classmateCount.setText("");
            }
        }
        fragment.hideLoading();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        fragment.hideLoading();
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
