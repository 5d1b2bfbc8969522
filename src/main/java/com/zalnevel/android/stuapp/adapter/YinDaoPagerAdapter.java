/*
 * Pages through a fixed list of ready-made views given to the constructor, with one page per view
 * in list order. Each page is keyed by the view itself, so the pager matches pages by identity.
 * Removed pages stay in the list and are simply added back when the pager needs them again.
 */
package com.zalnevel.android.stuapp.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class YinDaoPagerAdapter extends PagerAdapter {
    /**
     * Supplied at construction and never copied or changed here, so it must not be null when the
     * pager asks for the count.
     */
    private List<View> views;

    public YinDaoPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view object is added and returned, which makes it the key checked by
        // isViewFromObject.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view. It stays in the list for the next instantiateItem at this
        // position.
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

}
