/*
 * Runs off the main thread after a successful join: waits one second, signals the fragment's
 * handler, flags the study screen, then fires requests for the user profile, class members, credit
 * ranking and class list.
 */
package com.zalnevel.android.stuapp.fragment;

import com.zalnevel.android.stuapp.api.ApiClient;
import com.zalnevel.android.stuapp.api.ClassApi;

class JoinClassTask implements Runnable {

    final ClassFragmentJoinCallback callback;

    JoinClassTask(ClassFragmentJoinCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // An interrupt only prints the trace; the refresh still goes ahead.
            Thread.sleep(1000);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
        callback.fragment.classHandler.sendEmptyMessage(0);
        StudyFragment.learnTaskOpened = true;
        ApiClient.getInstance().getUserInfo(callback.fragment.userInfoCallback);
        // These read classId, already set to the joined class before this task started.
        ClassApi.getInstance().getMembers(callback.fragment.classId, callback.fragment.classDetailCallback);
        ClassApi.getInstance().getCreditTop(callback.fragment.classId, callback.fragment.statsCallback);
        ClassApi.getInstance().getMyClasses(callback.fragment.classListCallback);
    }
}
