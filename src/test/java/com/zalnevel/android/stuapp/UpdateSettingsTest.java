/*
 * Robolectric tests of the update check and download, the settings rows and the back key. The
 * server's version is raised with setVersion, a launch or the settings row starts the check, and
 * updateDialogShown waits for the update dialog and checks its notes before the test taps in it.
 * Storage room for a download is granted with ShadowStatFs; without it the app refuses to
 * download. The back helper sends the back key to the activity, unlike clicks on the back view, so
 * the last test exercises the activity's own stack handling and exit confirmation.
 */
package com.zalnevel.android.stuapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnevel.android.stuapp.activity.MainActivity;
import com.zalnevel.android.stuapp.api.UserDatabase;
import com.zalnevel.android.stuapp.common.AppConfig;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** Updates at start and from settings, the settings screen, About, and the back key. */
@RunWith(RobolectricTestRunner.class)
public class UpdateSettingsTest extends AppTestBase {

    /**
     * The notes the update dialog must show in updateContentView.
     */
    private static final String DESCRIPTION = "1. 修复了一些问题\n2. 提升了稳定性";
    /**
     * Toast of a first back press with nothing stacked; a second press soon after finishes the
     * activity.
     */
    private static final String EXIT_HINT = "再按一次退出星河学园";

    private Dialog updateDialogShown() {
        // Only a showing dialog counts, and the wait's result is not asserted: the notes check
        // below is what fails the test when no update dialog appears.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(DESCRIPTION, ((TextView) dialog.findViewById(R.id.updateContentView)).getText().toString());
        return dialog;
    }

    /** Waits for the web page (23) to load its address, with the user's token. */
    private void pageLoaded(String url) {
        waitForScreen(23);
        WebView web = view(R.id.contentWebView);
        // The token is fixed to one seeded user, so this helper only fits tests signed in as that
        // user.
        assertTrue(waitFor(() -> (url + "?token=token-13800000001").equals(shadowOf(web).getLastLoadedUrl())));
    }

    private String title() {
        return ((TextView) view(R.id.topTitleView)).getText().toString();
    }

    private void back() {
        // Calls onKeyDown directly with a down event, the way the system back key reaches the
        // activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void newerVersionAtStartDownloadsWithProgressThenAsksToInstall() {
        // Version 2 is newer than the installed 1.0, so the check at launch offers an update.
        server.setVersion(2);
        launch();
        Dialog update = updateDialogShown();
        // Downloads go into the external files directory; the stats below are registered for that
        // directory.
        File dir = activity.getExternalFilesDir(null);
        ShadowStatFs.registerStats(dir, 100000, 100000, 100000); // room for the download
        update.findViewById(R.id.updateButton).performClick();
        // Tapping update closes the notes dialog and opens a download dialog, now the newest one.
        assertFalse(update.isShowing());
        Dialog download = ShadowDialog.getLatestDialog();
        ProgressBar bar = (ProgressBar) download.findViewById(R.id.downloadProgressBar);
        TextView percent = (TextView) download.findViewById(R.id.downloadPercentView);
        List<String> seen = new ArrayList<>();
        // Polls until the download dialog closes, recording each percent text that differs from
        // the last one recorded, so seen holds the distinct steps in order.
        assertTrue(waitFor(() -> {
            String p = percent.getText().toString();
            if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(p)) seen.add(p);
            return !download.isShowing();
        }));
        // The bar must start at 0% and end at 100%; the steps between depend on timing and are not
        // checked.
        assertEquals("0%", seen.get(0));
        assertEquals("100%", seen.get(seen.size() - 1));
        assertEquals(100, bar.getProgress());
        // After the download the app starts a view intent for an Android package pointing at the
        // saved file.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The file is named after the remote version, stuapp-2.apk, and holds all 256 * 1024 =
        // 262144 bytes.
        assertEquals(new File(dir, "stuapp-2.apk"), apk);
        assertEquals(256 * 1024, apk.length());
    }

    @Test
    public void sameVersionShowsNothingAndFailedDownloadShowsToast() {
        // Set to 0 so the wait below only passes once the launch check has stored the server's
        // version 1.
        AppConfig.remoteVersionCode = 0;
        launch();
        assertTrue(waitFor(() -> AppConfig.remoteVersionCode == 1));
        waitForScreen(0);
        // Same version: no dialog at all while the guide (0) shows.
        assertNull(ShadowDialog.getLatestDialog());
        closeApp();

        // no room for it: the download dialog goes, with a toast
        server.setVersion(2);
        launch();
        updateDialogShown().findViewById(R.id.updateButton).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("系统空间不足，无法下载", ShadowToast.getTextOfLatestToast());
        waitForScreen(0);
        closeApp();

        // With downloads failing on the server the dialog closes with the failure toast and no
        // install intent is started.
        server.failDownloads();
        launch();
        ShadowStatFs.registerStats(activity.getExternalFilesDir(null), 100000, 100000, 100000);
        updateDialogShown().findViewById(R.id.updateButton).performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(waitFor(() -> !download.isShowing()));
        assertEquals("更新失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void settingsChecksUpdateOpensPagesAndCancelsSignOut() {
        startAs("13800000001");
        view(R.id.menu3View).performClick();
        waitForScreen(6);
        view(R.id.item4View).performClick();
        waitForScreen(12);
        assertEquals("设置", title());
        assertEquals("1.0", ((TextView) view(R.id.versionView)).getText().toString());

        // item1View runs the check by hand: version 1 gives the up-to-date toast, version 2 the
        // update dialog, which its close view dismisses.
        view(R.id.item1View).performClick();
        assertTrue(waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast())));
        server.setVersion(2);
        view(R.id.item1View).performClick();
        Dialog update = updateDialogShown();
        update.findViewById(R.id.updateCloseView).performClick();
        assertFalse(update.isShowing());

        // item2View and item3View both open the web page (23) with different addresses and titles;
        // backView returns to settings.
        view(R.id.item2View).performClick();
        pageLoaded("http://pages.example/feedback");
        assertEquals("意见反馈", title());
        view(R.id.backView).performClick();
        waitForScreen(12);
        view(R.id.item3View).performClick();
        pageLoaded("http://pages.example/about");
        assertEquals("关于星课", title());
        view(R.id.backView).performClick();
        waitForScreen(12);

        // Cancelling the sign-out dialog keeps the settings screen and the stored user.
        view(R.id.logoutButton).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.cancelButton).performClick();
        assertFalse(exit.isShowing());
        assertTrue(onScreen(12));
        assertEquals("13800000001", UserDatabase.getInstance().getUser().phone);

        // nothing in the app opens About (16); it is opened here the way the app opens screens
        activity.switchFragment(16, null, true, 0);
        waitForScreen(16);
        assertEquals("关于", title());
        view(R.id.backView).performClick();
        waitForScreen(12);
    }

    @Test
    public void backKeyWalksTheStackThenTaskDetailGoesHomeThenPressTwiceToExit() {
        // Only stores the user; the activity is built below with its own intent instead of launch.
        storeUser("13800000001");
        // opened from a task notification: the task detail with nothing stacked
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.zalnevel.android.stuapp", MainActivity.class.getName())
                .putExtra("extraMap", "{\"learnTaskId\":\"1\"}");
        // setup brings the activity up to resumed with an intent whose extraMap names task 1, as
        // when a task notification opens the app.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        waitForScreen(9);
        assertTrue(waitFor(() -> "【数学】一元二次方程练习".equals(((TextView) view(R.id.taskNameView)).getText().toString())));
        // With nothing stacked under the task detail, the back key goes to the home (4) instead of
        // closing.
        back();
        waitForScreen(4);
        assertTrue(waitFor(() -> texts(screen().getView()).contains("张小明")));

        view(R.id.menu3View).performClick();
        waitForScreen(6);
        view(R.id.item4View).performClick();
        waitForScreen(12);
        view(R.id.item2View).performClick();
        pageLoaded("http://pages.example/feedback");
        // Back keys walk the stack: web page to settings (12), then settings to mine (6).
        back();
        waitForScreen(12);
        back();
        waitForScreen(6);

        // On mine nothing is stacked: the first press only shows the hint and keeps the activity.
        back();
        assertEquals(EXIT_HINT, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        int toasts = ShadowToast.shownToastCount();
        // 2100 ms later the earlier press no longer counts, so this press shows the hint again,
        // one more toast, instead of exiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        back();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // A press right after the hint finishes the activity.
        back();
        assertTrue(activity.isFinishing());
    }
}
