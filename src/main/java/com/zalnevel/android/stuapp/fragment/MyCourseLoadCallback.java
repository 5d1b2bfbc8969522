/*
 * Merges one page of courses from the server into the fragment's list adapter and adjusts the
 * pull-to-refresh modes. It shares pageIndex with MyCourseRefreshListener. Page 1 replaces the
 * list and later pages append to it. Each successful load advances pageIndex, so the next pull-up
 * asks for the following page.
 */
package com.zalnevel.android.stuapp.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zalnevel.android.stuapp.vo.Course;
import com.zalnevel.android.stuapp.vo.ResultData;

import java.util.List;

import org.xutils.common.Callback;

class MyCourseLoadCallback implements Callback.CommonCallback<Object>{
    final MyCourseFragment fragment;

    MyCourseLoadCallback(MyCourseFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(Object result) {
        ResultData resultData=(ResultData) result;

        if("ok".equals(resultData.result)&&resultData.data!=null){
            List<Course> courses=(List<Course>)resultData.data;
            // Appends only past the first page and only when a list already exists. Otherwise the
            // new list replaces the old one, as after a pull-down resets pageIndex to 1.
            if(fragment.pageIndex>1&&fragment.courseAdapter.courses!=null){
                fragment.courseAdapter.courses.addAll(courses);
            }else{
                fragment.courseListView.setMode(PullToRefreshBase.Mode.BOTH);
                fragment.courseAdapter.courses =courses;

            }
            fragment.courseAdapter.notifyDataSetChanged();
            // pageIndex rises only when data arrives, so an "empty" or failed reply leaves the
            // next request on the same page.
            fragment.pageIndex++;
            fragment.courseListView.onRefreshComplete();
            // a short page means there is nothing more to load
            fragment.courseListView.setMode(courses.size()>=fragment.pageSize? PullToRefreshBase.Mode.BOTH:PullToRefreshBase.Mode.PULL_FROM_START);

        }
        // An "empty" reply allows only pull-down, so the user cannot page further.
        if("empty".equals(resultData.result)){
            fragment.courseListView.onRefreshComplete();
            fragment.courseListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // This stops the refresh animation on every reply that reaches onSuccess, whatever its
        // result.
        fragment.courseListView.onRefreshComplete();
        fragment.hideLoading();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        fragment.hideLoading();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

}
