package com.zalnevel.android.stuapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalnevel.android.stuapp.activity.MainActivity;
import com.zalnevel.android.stuapp.api.UserDatabase;
import com.zalnevel.android.stuapp.common.AppConfig;
import com.zalnevel.android.stuapp.fragment.FragmentFactory;
import com.zalnevel.android.stuapp.stub.StubServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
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

    /**
     * Shared by all tests of a class and reset before each test.
     */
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
        // Clears the stub server, the screen cache and the stored sign-in, so no user carries over
        // between tests.
        server.reset();
        FragmentFactory.clearCache();
        AppConfig.UserInfo = null;
        UserDatabase.getInstance().clearUsers();
    }

    /** Lets answers still under way arrive in this test (a late 401 would sign out the next one), then closes the app. */
    @After
    public void closeApp() {
        if (controller != null) {
            pause(1000);
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /** Launches MainActivity as the launcher would. */
    protected MainActivity launch() {
        return launch(null);
    }

    /** Launches MainActivity; with extraMap, as a push notification would. */
    protected MainActivity launch(String extraMap) {
        // The component is named explicitly, so MainActivity is built with the launcher action and
        // category.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.zalnevel.android.stuapp", MainActivity.class.getName());
        if (extraMap != null) intent.putExtra("extraMap", extraMap);
        // setup() runs create, start and resume before returning.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        return activity;
    }

    /** Starts the app afresh as the signed-in seed user, on the study home once it shows the user's name. */
    protected void startAs(String phone) {
        startAs(phone, null);
        waitForScreen(4);
        waitText(R.id.nameView, (String) server.user(phone).get("realName"));
    }

    /** Starts the app afresh as the signed-in seed user, launched with the given extraMap. */
    protected void startAs(String phone, String extraMap) {
        // The running app is closed first, so its late answers arrive before the state below is
        // cleared.
        closeApp();
        FragmentFactory.clearCache();
        AppConfig.UserInfo = null;
        UserDatabase.getInstance().clearUsers();
        // Stored before launch so the app finds a signed-in user as it starts.
        storeUser(phone);
        launch(extraMap);
    }

    /** Signs the given seed user in on the device, as a earlier sign-in would have left it. */
    protected void storeUser(String phone) {
        com.zalnevel.android.stuapp.vo.User user = new com.zalnevel.android.stuapp.vo.User();
        user.phone = phone;
        // For example, "token-13800000001".
        user.token = "token-" + phone;
        UserDatabase.getInstance().saveUser(user);
    }

    protected static boolean waitFor(BooleanSupplier done) {
        // Gives up after 10 s and returns the final check, so callers must assert the result.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Each round runs the main looper for 20 ms and also sleeps 20 ms of real time,
            // letting background threads answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return done.getAsBoolean();
    }

    protected static void pause(long ms) {
        long end = System.currentTimeMillis() + ms;
        // Built on waitFor so the main looper keeps running during the pause.
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** Clicks a view of the screen as a user would: xUtils drops an @Event click within 300 ms of the last one. */
    protected void tap(int id) {
        pause(350);
        view(id).performClick();
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    protected void waitText(int id, String text) {
        // Screen, view and view type are checked first, since any of them may be missing during a
        // screen change.
        if (!waitFor(() -> screen() != null && screen().getView() != null && screen().getView().findViewById(id) instanceof TextView
                && text.equals(text(id)))) {
            throw new AssertionError("expected " + text + " in " + texts(activity.getWindow().getDecorView()));
        }
    }

    /** The task page (9) once it has loaded the named task. */
    protected void waitTask(String name) {
        waitForScreen(9);
        assertTrue(waitFor(() -> view(R.id.scrollView).isShown()));
        waitText(R.id.taskNameView, name);
    }

    /** The page's own "back" link: the JavaScript interface the screen registered. */
    protected static void goback(WebView web) {
        Object app = shadowOf(web).getJavascriptInterface("zhiniuApp");
        try {
            Method goback = app.getClass().getMethod("goback");
            // getMethod finds only public methods; setAccessible is still needed when the
            // interface's class is not public.
            goback.setAccessible(true);
            goback.invoke(app);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The child of a list or pager that shows the given text. */
    protected static View findText(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Matches a whole text, not part of one; the first matching child wins.
            if (texts(parent.getChildAt(i)).contains(text)) return parent.getChildAt(i);
        }
        throw new AssertionError(text + " not in " + texts(parent));
    }

    protected static Object field(Object o, String name) {
        // Looks only in o's own class; use the declaring overload for inherited fields.
        return field(o, o.getClass(), name);
    }

    protected static Object field(Object o, Class<?> declaring, String name) {
        try {
            Field f = declaring.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected Fragment screen() {
        // Null before the first screen is added.
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentView);
    }

    /** The tag MainActivity gives each screen is its number. */
    protected boolean onScreen(int id) {
        Fragment f = screen();
        // Also requires a resumed screen with a view, so tests do not act in the middle of a
        // switch.
        return f != null && String.valueOf(id).equals(f.getTag()) && f.isResumed() && f.getView() != null;
    }

    protected void waitForScreen(int id) {
        if (!waitFor(() -> onScreen(id))) {
            throw new AssertionError("screen " + id + " not reached; on " + (screen() == null ? null : screen().getTag()) + " " + texts(activity.getWindow().getDecorView()));
        }
    }

    protected <T extends View> T view(int id) {
        // Assumes a screen with a view is showing.
        return screen().getView().findViewById(id);
    }

    /** Visible texts of a view tree. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Hidden subtrees and empty texts are skipped. The order is depth-first, which is the
        // order the tests compare lists in.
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
