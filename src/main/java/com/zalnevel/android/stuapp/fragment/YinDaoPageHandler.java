/*
 * Handler that moves YinDaoFragment's viewPager one page forward on message 0 and wraps back to
 * the start; every other message code is ignored.
 */
package com.zalnevel.android.stuapp.fragment;

import android.os.Handler;
import android.os.Message;

class YinDaoPageHandler extends Handler {
    final YinDaoFragment fragment;

    YinDaoPageHandler(final YinDaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                int cur = fragment.viewPager.getCurrentItem();
                // Index 2 wraps to 0, so the pages cycle 0, 1, 2, 0.
                cur = cur == 2 ? 0 : cur + 1;
                fragment.viewPager.setCurrentItem(cur);
                break;
        }
    }
}
