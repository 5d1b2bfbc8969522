/*
 * Fills the ranking tab from the credit-top response, a three-element array holding total coins,
 * the percentage of classmates exceeded and the ranked classmate list. Unlike most callbacks here,
 * success does not hide the loading indicator.
 */
package com.zalnevel.android.stuapp.fragment;

import android.text.Html;

import com.zalnevel.android.stuapp.adapter.ClassmateRankAdapter;
import com.zalnevel.android.stuapp.vo.ResultData;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;

class StatsCallback implements Callback.CommonCallback<Object> {

    final ClassFragment fragment;

    StatsCallback(ClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        ResultData resultData = (ResultData) result;
        if ("ok".equals(resultData.result) && resultData.data != null) {
            Object[] arr = (Object[]) resultData.data;
            // Both values are strings inserted into HTML so they show enlarged in orange; for
            // example top "75" reads as 75% exceeded.
            String total = (String) arr[0];
            String top = (String) arr[1];
            fragment.totalCoins.setText(Html.fromHtml(
                    "共获得<big><font color='#EE4815'> " + total + " </font></big>个学习币"));
            fragment.exceedClassmate.setText(Html.fromHtml(
                    "超越<big><font color='#EE4815'> " + top + "% </font></big>的同学"));
            // Storing the list on the fragment makes RefreshDataTask skip the ranking fetch unless
            // a refresh is forced.
            fragment.classmates = (List) arr[2];
            ClassmateRankAdapter adapter = new ClassmateRankAdapter(fragment);
            adapter.students = fragment.classmates;
            fragment.rankList.setAdapter(adapter);
        }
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
