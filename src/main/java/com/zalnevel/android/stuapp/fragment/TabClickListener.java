/*
 * Switches between the classmate grid tab and the ranking tab by view id: the chosen tab's content
 * and underline become visible, the other's are hidden, and the chosen label turns darker gray
 * while the other turns lighter.
 */
package com.zalnevel.android.stuapp.fragment;

import android.graphics.Color;
import android.view.View;

import com.zalnevel.android.stuapp.R;

class TabClickListener implements View.OnClickListener {

    final ClassFragment fragment;

    TabClickListener(ClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Views with any other id are ignored.
        int id = v.getId();
        if (R.id.tab1View == id) {
            // Tapping the tab that is already active does nothing, since its content is already
            // visible.
            if (fragment.classmateGrid.getVisibility() != View.VISIBLE) {
                fragment.classmateGrid.setVisibility(View.VISIBLE);
                fragment.classmateLine.setVisibility(View.VISIBLE);
                fragment.rankContent.setVisibility(View.GONE);
                fragment.rankLine.setVisibility(View.GONE);
                fragment.classmateText.setTextColor(Color.parseColor("#333333"));
                fragment.classmateCount.setTextColor(Color.parseColor("#333333"));
                fragment.rankText.setTextColor(Color.parseColor("#666666"));
            }
        } else if (R.id.tab2View == id) {
            if (fragment.rankContent.getVisibility() != View.VISIBLE) {
                fragment.rankContent.setVisibility(View.VISIBLE);
                fragment.rankLine.setVisibility(View.VISIBLE);
                fragment.classmateGrid.setVisibility(View.GONE);
                fragment.classmateLine.setVisibility(View.GONE);
                fragment.classmateText.setTextColor(Color.parseColor("#666666"));
                fragment.classmateCount.setTextColor(Color.parseColor("#666666"));
                fragment.rankText.setTextColor(Color.parseColor("#333333"));
            }
        }
    }
}
