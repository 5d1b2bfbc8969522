/*
 * Runs on a thread that JoinClassCallback starts after a successful join. It waits one second
 * while the success view is shown, asks the fragment's dismissHandler to close the dialog, and
 * then reloads user info, learn tasks and courses.
 */
package com.zalnevel.android.stuapp.fragment;

import com.zalnevel.android.stuapp.api.ApiClient;
import com.zalnevel.android.stuapp.api.LearnTaskApi;

class ClassJoinRunnable implements Runnable
{
    final JoinClassCallback parent;

    ClassJoinRunnable(JoinClassCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        try
        {
            Thread.sleep(1000);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        // Dismissal goes through the Handler instead of being called from this worker thread.
        parent.fragment.dismissHandler.sendEmptyMessage(0);
        ApiClient.getInstance().getUserInfo(parent.fragment.userInfoCallback);
        LearnTaskApi.getInstance().loadLearnTasks(parent.fragment.taskCallback);
        LearnTaskApi.getInstance().getWeikes(1, 6, parent.fragment.courseCallback);
    }
}
