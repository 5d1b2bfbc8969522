/*
 * Runnable for ZhiuniubiFragment's load. After a 300 ms pause it sends message 0 to the fragment's
 * handler, then requests the credit details page given by page and pageSize and keeps the
 * Cancelable on the fragment.
 */
package com.zalnevel.android.stuapp.fragment;

import com.zalnevel.android.stuapp.api.ApiClient;

class ZhiuniubiLoadRunnable implements Runnable {
    final ZhiuniubiFragment fragment;

    ZhiuniubiLoadRunnable(final ZhiuniubiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        fragment.handler.sendEmptyMessage(0);
        fragment.loadCancelable = ApiClient.getInstance().getCreditDetails(fragment.page, fragment.pageSize, fragment.loadCallback);
    }
}
