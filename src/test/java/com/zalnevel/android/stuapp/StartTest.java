/*
 * Checks where a launch leads: a device with no stored user goes through screens 22 and 0 to
 * sign-in, screen 1, while one with a stored user lands on the study home, screen 4.
 */
package com.zalnevel.android.stuapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void newUserSeesStartThenGuideWithSignInAndSignUp() {
        launch();
        // Screen 22 shows first and gives way to screen 0 by itself, with no tap in between.
        waitForScreen(22);
        assertTrue(texts(screen().getView()).contains("星河学园"));
        waitForScreen(0);
        Button login = view(R.id.loginButton);
        Button register = view(R.id.registerButton);
        assertTrue(login.isShown() && register.isShown());
        login.performClick();
        waitForScreen(1);
    }

    @Test
    public void storedUserLandsOnStudyHome() {
        storeUser("13800000001");
        launch();
        waitForScreen(4);
        waitFor(() -> texts(screen().getView()).contains("张小明"));
        assertTrue(texts(screen().getView()).contains("张小明"));
    }
}
