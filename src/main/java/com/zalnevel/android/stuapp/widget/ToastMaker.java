package com.zalnevel.android.stuapp.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Builds the app's short messages.
 */
public class ToastMaker {

    /**
     * @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG
     * @param center   1 shows the message in the middle of the screen (callers use it for
     *                 confirmations such as "保存成功"), 0 at the usual place near the bottom
     */
    public static Toast makeText(Context context, CharSequence text, int duration, int center) {
        Toast toast = Toast.makeText(context, text, duration);
        // Any other value keeps the platform's default position.
        if (center == 1) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        // The caller still has to call show().
        return toast;
    }
}
