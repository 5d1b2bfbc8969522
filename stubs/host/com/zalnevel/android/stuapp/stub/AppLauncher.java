/*
 * Launcher, not part of the app: Robolectric stands in for the device. Starts the server stand-in,
 * launches MainActivity by its launcher intent, and prints each screen it reaches (its number,
 * fragment and visible texts). Run by the README's start command; the normal test run skips it.
 */
package com.zalnevel.android.stuapp.stub;

import android.support.v4.app.Fragment;

import com.zalnevel.android.stuapp.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher extends AppTestBase {

    @Test
    public void start() {
        launch();
        String last = null;
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            long step = System.currentTimeMillis() + 200;
            waitFor(() -> System.currentTimeMillis() > step);
            Fragment f = screen();
            String shown = f == null || f.getView() == null ? null
                    : "screen " + f.getTag() + " " + f.getClass().getSimpleName() + ": " + texts(f.getView());
            if (shown != null && !shown.equals(last)) {
                System.out.println(shown);
                last = shown;
            }
        }
    }
}
