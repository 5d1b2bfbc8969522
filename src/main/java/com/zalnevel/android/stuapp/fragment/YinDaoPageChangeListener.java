/*
 * Passes each selected page index to YinDaoFragment's viewPagerHintView, e.g. swiping to the
 * second page passes 1.
 */
package com.zalnevel.android.stuapp.fragment;

import android.support.v4.view.ViewPager;

/**
 * 翻页时移动指示点
 */
class YinDaoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final YinDaoFragment fragment;

    YinDaoPageChangeListener(YinDaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.viewPagerHintView.setCurrent(position);
    }
}
