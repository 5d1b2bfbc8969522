/*
 * Background refresh for StudyFragment that waits 300 ms, then requests user info, learn tasks and
 * courses, each answered by one of the fragment's callbacks. A new view or the static
 * learnTaskOpened flag forces all three requests. Otherwise user info is skipped, and tasks or
 * courses load only if they are still null.
 */
package com.zalnevel.android.stuapp.fragment;

import com.zalnevel.android.stuapp.api.ApiClient;
import com.zalnevel.android.stuapp.api.LearnTaskApi;

class StudyRefreshRunnable implements Runnable
{
    final StudyFragment fragment;

    StudyRefreshRunnable(StudyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        try
        {
            Thread.sleep(300);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        if (fragment.newView || StudyFragment.learnTaskOpened)
        {
            ApiClient.getInstance().getUserInfo(fragment.userInfoCallback);
        }
        if (fragment.newView || StudyFragment.learnTaskOpened || fragment.studyTasks == null)
        {
            LearnTaskApi.getInstance().loadLearnTasks(fragment.taskCallback);
        }
        if (fragment.newView || StudyFragment.learnTaskOpened || fragment.courses == null)
        {
            LearnTaskApi.getInstance().getWeikes(1, 6, fragment.courseCallback);
        }
        // The flag is cleared after use, so each setting of it forces one full reload.
        StudyFragment.learnTaskOpened = false;
    }
}
