package com.zalnevel.android.stuapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevel.android.stuapp.activity.MainActivity;
import com.zalnevel.android.stuapp.api.UserDatabase;
import com.zalnevel.android.stuapp.common.AppConfig;
import com.zalnevel.android.stuapp.fragment.FragmentFactory;
import com.zalnevel.android.stuapp.stub.StubServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the server stand-in and the app by its launcher intent, and waits as a user would. */
public abstract class AppTestBase {

    protected static StubServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetState() {
        server.reset();
        FragmentFactory.clearCache();
        AppConfig.UserInfo = null;
        UserDatabase.getInstance().clearUsers();
    }

    @After
    public void closeApp() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Launches MainActivity as the launcher would. */
    protected MainActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.zalnevel.android.stuapp", MainActivity.class.getName());
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        return activity;
    }

    /** Signs the given seed user in on the device, as a earlier sign-in would have left it. */
    protected void storeUser(String phone) {
        com.zalnevel.android.stuapp.vo.User user = new com.zalnevel.android.stuapp.vo.User();
        user.phone = phone;
        user.token = "token-" + phone;
        UserDatabase.getInstance().saveUser(user);
    }

    protected static boolean waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return done.getAsBoolean();
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentView);
    }

    /** The tag MainActivity gives each screen is its number. */
    protected boolean onScreen(int id) {
        Fragment f = screen();
        return f != null && String.valueOf(id).equals(f.getTag()) && f.isResumed() && f.getView() != null;
    }

    protected void waitForScreen(int id) {
        if (!waitFor(() -> onScreen(id))) {
            throw new AssertionError("screen " + id + " not reached; on " + (screen() == null ? null : screen().getTag()) + " " + texts(activity.getWindow().getDecorView()));
        }
    }

    protected <T extends View> T view(int id) {
        return screen().getView().findViewById(id);
    }

    /** Visible texts of a view tree. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
