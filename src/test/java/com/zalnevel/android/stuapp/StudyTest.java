/*
 * Robolectric tests that drive a student's home, mine tab and task opening through the app's real
 * screens, signing in seeded users by phone number with startAs. Most checks wait through waitFor,
 * waitText, waitTask or waitForScreen instead of asserting once, and navigation is checked by the
 * screen number each tap must reach. The private tab and back helpers pair a click with that wait,
 * so every step fails where navigation went wrong. loaded tells an avatar downloaded from the
 * server apart from a placeholder.
 */
package com.zalnevel.android.stuapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnevel.android.stuapp.common.AppConfig;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Study home (4), joining a class, mine (6), the bottom tabs and opening a task from outside. */
@RunWith(RobolectricTestRunner.class)
public class StudyTest extends AppTestBase {

    @Test
    public void homeShowsUserRemindersLatestMessageCoursesAndLinks() {
        // The phone number picks a seeded student; waiting for the name first makes sure the
        // profile loaded before anything else is checked.
        startAs("13800000001");
        waitText(R.id.nameView, "张小明");
        ImageView head = view(R.id.headView);
        assertTrue(waitFor(() -> loaded(head)));
        // unfinished tasks 1 and 2 as cards, with as many dots, the first lit; paging moves the dot
        ViewPager pager = view(R.id.taskViewPager);
        // Two pages means exactly the two unfinished tasks; the adapter check keeps the count from
        // being read before the pager is filled.
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getChildCount() == 2));
        View dots = view(R.id.viewPagerHintView);
        // field reads the indicator's private count and current values: one dot per card, with dot
        // 0 lit at start.
        assertEquals(2, field(dots, "count"));
        assertEquals(0, field(dots, "current"));
        // Changing the page moves the lit dot at once, so the next check reads 1 without waiting.
        pager.setCurrentItem(1);
        assertEquals(1, field(dots, "current"));
        findText(pager, "【数学】一元二次方程练习").performClick();
        waitTask("【数学】一元二次方程练习");
        back(4);
        // the latest unread message opens its task and is marked read
        waitText(R.id.msgCountView, "2");
        waitText(R.id.msgContentView, "王芳老师布置了新任务：一元二次方程练习");
        tap(R.id.msgContentView);
        waitTask("【数学】一元二次方程练习");
        back(4);
        waitText(R.id.msgCountView, "1");
        // recent courses of the class's tasks; one opens the course page with the user's token
        ViewGroup grid = view(R.id.courseGridView);
        // Four recent courses for this user's class.
        assertEquals(4, grid.getChildCount());
        findText(grid, "一元二次方程").performClick();
        waitForScreen(21);
        WebView web = view(R.id.contentWebView);
        // The course address carries token= with the signed-in user's token, here token- plus the
        // phone number.
        assertTrue(waitFor(() -> "http://pages.example/course/1?token=token-13800000001".equals(shadowOf(web).getLastLoadedUrl())));
        // goback leaves the web page through its own back action and must land on the home (4).
        goback(web);
        waitForScreen(4);
        // Each pair is a view on the home and the screen number its tap must open; back(4) after
        // each makes every tap start from the home.
        int[][] links = {{R.id.allTaskView, 8}, {R.id.allCourseView, 7}, {R.id.messageView, 10}, {R.id.zhiniubiView, 15}, {R.id.headView, 13}};
        for (int[] link : links) {
            tap(link[0]);
            waitForScreen(link[1]);
            back(4);
        }
    }

    /**
     * Three seeded users, one per state: no class shows noClassView, a class without tasks shows
     * noTaskView, and all tasks done shows finishTaskView with the award total 22 instead of the
     * cards.
     */
    @Test
    public void homeShowsNoClassNoTaskAndAllDoneStates() {
        startAs("13900000004");
        assertTrue(waitFor(() -> view(R.id.noClassView).isShown()));
        assertFalse(view(R.id.hasClassView).isShown());
        startAs("18600000006");
        assertTrue(waitFor(() -> view(R.id.noTaskView).isShown()));
        assertFalse(view(R.id.noClassView).isShown());
        startAs("15000000005");
        assertTrue(waitFor(() -> view(R.id.finishTaskView).isShown()));
        waitText(R.id.finishAwardView, "22");
        assertFalse(view(R.id.hasTaskView).isShown());
    }

    @Test
    public void joinClassRefusesShortAndUnknownCodesThenJoins() {
        startAs("13900000004");
        assertTrue(waitFor(() -> view(R.id.joinButton).isShown()));
        tap(R.id.joinButton);
        // The join dialog is the newest dialog, so its views are looked up in it, not in the
        // activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.codeEditText);
        Button submit = dialog.findViewById(R.id.submitCodeButton);
        TextView tip = dialog.findViewById(R.id.classCodeTipView);
        // A seven-character code leaves submit disabled and an eight-character one enables it.
        code.setText("CLS2017");
        assertFalse(submit.isEnabled());
        code.setText("NOCLASS1");
        assertTrue(submit.isEnabled());
        // An unknown code keeps the dialog open and puts the error into the tip view.
        submit.performClick();
        assertTrue(waitFor(() -> "班级码不存在，请输入正确的班级码".equals(tip.getText().toString())));
        // A known code shows the class name and the success view, then the dialog closes by
        // itself.
        code.setText("CLS2017A3");
        submit.performClick();
        TextView name = dialog.findViewById(R.id.joinClassNameView);
        assertTrue(waitFor(() -> "初二(3)班".equals(name.getText().toString())));
        assertTrue(dialog.findViewById(R.id.successJoinView).isShown());
        assertTrue(waitFor(() -> !dialog.isShowing()));
        // the home reloads with the class's reminder cards
        assertTrue(waitFor(() -> view(R.id.hasTaskView).isShown() && !view(R.id.noClassView).isShown()));
        ViewPager pager = view(R.id.taskViewPager);
        assertTrue(waitFor(() -> pager.getChildCount() == 2));
    }

    @Test
    public void tabsAndMineWithItsMenuRows() {
        startAs("13800000001");
        waitText(R.id.nameView, "张小明");
        // menu2View opens screen 5 and menu3View the mine screen (6), which shows name, number,
        // unread count and coins in brackets.
        tab(R.id.menu2View, 5);
        tab(R.id.menu3View, 6);
        waitText(R.id.nameView, "张小明");
        waitText(R.id.zhiniuNumView, "知牛号：10000001");
        waitText(R.id.unreadCountView, "2");
        waitText(R.id.zhiniubiView, "(36)");
        ImageView head = view(R.id.headView);
        assertTrue(waitFor(() -> loaded(head)));
        // Pairs of a row on mine and the screen it opens; all but settings (12) are left with
        // back(6), so the loop ends on settings, where item3View is the about row.
        int[][] rows = {{R.id.item1View, 10}, {R.id.item2View, 15}, {R.id.item3View, 11}, {R.id.headView, 13}, {R.id.item4View, 12}};
        for (int[] row : rows) {
            view(row[0]).performClick();
            waitForScreen(row[1]);
            if (row[1] != 12) back(6);
        }
        // settings' about page is the web page (23): loaded with the token, its goback goes back
        view(R.id.item3View).performClick();
        waitForScreen(23);
        WebView web = view(R.id.contentWebView);
        assertTrue(waitFor(() -> "http://pages.example/about?token=token-13800000001".equals(shadowOf(web).getLastLoadedUrl())));
        goback(web);
        waitForScreen(12);
        // Settings goes back to mine, then the first tab returns to the home (4).
        back(6);
        tab(R.id.menu1View, 4);
        // no unread message and no coins: both counts hidden
        startAs("13900000004");
        waitText(R.id.nameView, "赵小雪");
        tab(R.id.menu3View, 6);
        assertFalse(view(R.id.unreadCountView).isShown());
        assertFalse(view(R.id.zhiniubiView).isShown());
    }

    @Test
    public void taskBroadcastAndLaunchIntentOpenTheTask() {
        startAs("13800000001");
        // paused and back: still one receiver for the broadcast
        controller.pause().resume();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(AppConfig.taskAction)).size());
        // The task id travels as a string extra under learnTaskId; task 2 is past its deadline.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AppConfig.taskAction).putExtra("learnTaskId", "2"));
        waitTask("【语文】古诗词背诵");
        waitText(R.id.stopTimeTextView, "已过期");
        // a push opened for a signed-in user: the task, here done late
        startAs("15000000005", "{\"learnTaskId\":\"5\"}");
        waitTask("【数学】函数图像");
        waitText(R.id.progress1TextView, "推迟了2小时完成");
        waitText(R.id.gotZhiniubiView, "已获得5个知牛币");
        assertFalse(view(R.id.exceedTextView).isShown());
        assertFalse(view(R.id.msgView).isShown());
        // a push with no task: the start as usual
        startAs("15000000005", "{}");
        waitForScreen(4);
    }

    private void tab(int id, int screen) {
        view(id).performClick();
        waitForScreen(screen);
    }

    /**
     * Clicks the screen's own back view, not the back key, and waits for the screen it must return
     * to.
     */
    private void back(int screen) {
        view(R.id.backView).performClick();
        waitForScreen(screen);
    }

    /** The image xUtils loaded from the server (a placeholder is a plain drawable of the app's). */
    static boolean loaded(ImageView image) {
        // A null drawable counts as not loaded.
        return image.getDrawable() != null && image.getDrawable().getClass().getSimpleName().equals("ReusableBitmapDrawable");
    }

}
