/*
 * Passes each selected page index to StudyFragment's pagerHintView, e.g. swiping to the third page
 * passes 2.
 */
package com.zalnevel.android.stuapp.fragment;

import android.support.v4.view.ViewPager;

/**
 * 翻页时移动指示点
 */
class TaskPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final StudyFragment fragment;

    TaskPageChangeListener(StudyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.pagerHintView.setCurrent(position);
    }
}
