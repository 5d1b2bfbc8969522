/*
 * After a 300ms pause, refetches class members, credit ranking and class list, each only when the
 * view is new, a global refresh is requested or that data has not loaded yet, and only when a
 * class is selected.
 */
package com.zalnevel.android.stuapp.fragment;

import com.zalnevel.android.stuapp.api.ClassApi;

class RefreshDataTask implements Runnable {

    final ClassFragment fragment;

    RefreshDataTask(ClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // currentClass, classmates and classes stay null until their callbacks succeed, so a
        // missing piece is fetched even without a refresh flag.
        if (fragment.newView || ClassFragment.needRefresh || fragment.currentClass == null) {
            if (fragment.classId > 0) {
                ClassApi.getInstance().getMembers(fragment.classId, fragment.classDetailCallback);
            }
        }
        if (fragment.newView || ClassFragment.needRefresh || fragment.classmates == null) {
            if (fragment.classId > 0) {
                ClassApi.getInstance().getCreditTop(fragment.classId, fragment.statsCallback);
            }
        }
        if (fragment.newView || ClassFragment.needRefresh || fragment.classes == null) {
            if (fragment.classId > 0) {
                ClassApi.getInstance().getMyClasses(fragment.classListCallback);
            }
        }
        // The global flag is cleared every time, even when classId is 0 and nothing was fetched.
        ClassFragment.needRefresh = false;
    }
}
