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
            ApiClient.getInstance().getUserInfo(fragment.courseCallback);
        }
        if (fragment.newView || StudyFragment.learnTaskOpened || fragment.studyTasks == null)
        {
            LearnTaskApi.getInstance().loadLearnTasks(fragment.joinCallback);
        }
        if (fragment.newView || StudyFragment.learnTaskOpened || fragment.courses == null)
        {
            LearnTaskApi.getInstance().getWeikes(1, 6, fragment.taskCallback);
        }
        StudyFragment.learnTaskOpened = false;
    }
}
