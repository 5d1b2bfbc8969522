/*
 * Walks the study lists opened from the study home as user 13800000001, checking rows, paging and
 * where a row leads. Paging goes through pull, which calls the screen's refresh listener directly
 * and then checks the list mode: BOTH after a full page, PULL_FROM_START after a short one.
 * failedPull and tapHeader check that a failing server or a header tap changes nothing.
 */
package com.zalnevel.android.stuapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnevel.android.stuapp.fragment.FragmentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The study lists reached from the study home: tasks (8), a task (9), courses (7), messages (10), coins (15). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class StudyPagesTest extends AppTestBase {

    @Test
    public void studyTasksPagesHeaderAndAFinishedTask() {
        startAs("13800000001");
        pageSize(8, 2); // three tasks in the class: two pages
        tap(R.id.allTaskView);
        waitForScreen(8);
        PullToRefreshListView list = view(R.id.taskListView);
        // The tip counts all three tasks, though only the first page of two is loaded.
        waitText(R.id.taskTipView, "老师布置了3个任务，还有2个未完成");
        assertTrue(waitFor(() -> rows(list) == 2));
        // Trace with a page size of 2: a pull up adds the third task (3 rows, a short page, so
        // PULL_FROM_START), and a pull down reloads 2 (a full page, so BOTH).
        pull(list, true, 3);
        pull(list, false, 2);
        pull(list, true, 3);
        tapHeader(list);
        failedPull(list);
        click(list, "文言文阅读");
        // done a day and an hour early, passed 60% of the class, a message and 3 extra coins
        waitTask("【语文】文言文阅读");
        waitText(R.id.progress1TextView, "提前了1天1小时完成");
        waitText(R.id.exceedTextView, "超越了60%的同学");
        waitText(R.id.gotZhiniubiView, "已获得9个知牛币");
        waitText(R.id.msgTeacherView, "李强老师");
        waitText(R.id.msgContentDetailView, "完成得很好，继续加油！");
        waitText(R.id.msgZhiniubiView, "奖励你3个知牛币");
        // A finished task shows no remaining time.
        assertFalse(view(R.id.stopTimeView).isShown());
    }

    @Test
    public void unfinishedTaskProgressRequirementAndCourses() {
        startAs("13800000001");
        ViewPager pager = view(R.id.taskViewPager);
        // Waits for the study home's task pager to hold two child views before looking for the
        // task by its text.
        assertTrue(waitFor(() -> pager.getChildCount() == 2));
        findText(pager, "【数学】一元二次方程练习").performClick();
        waitTask("【数学】一元二次方程练习");
        waitText(R.id.percentTextView, "50%");
        waitText(R.id.stopTimeTextView, "离截止时间还剩");
        // Only the start is compared, because the rest of the remaining time moves with the clock.
        assertTrue(((TextView) view(R.id.stopTimeView)).getText().toString().startsWith("2天23小时"));
        assertFalse(view(R.id.msgView).isShown());
        // The requirement popup's content view is itself the TextView.
        view(R.id.taskDetailView).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("掌握一元二次方程的解法", ((TextView) popup.getContentView()).getText().toString());
        popup.dismiss();
        ViewGroup courses = view(R.id.studyContentListView);
        assertEquals(2, courses.getChildCount());
        findText(courses, "配方法解方程").performClick();
        // Leaving the course page returns to the task page, screen 9.
        coursePage("http://pages.example/course/2", 9);
    }

    @Test
    public void myCoursesPagesAndACoursePage() {
        startAs("13800000001");
        pageSize(7, 3); // four courses in the class's tasks: two pages
        tap(R.id.allCourseView);
        waitForScreen(7);
        PullToRefreshListView list = view(R.id.courseListView);
        assertTrue(waitFor(() -> rows(list) == 3));
        // Page size 3 with four courses: 3 rows, then 4 after a pull up, then 3 again after a pull
        // down.
        pull(list, true, 4);
        pull(list, false, 3);
        failedPull(list);
        assertTrue(texts(list).contains("任务：古诗词背诵"));
        click(list, "古诗词鉴赏");
        coursePage("http://pages.example/course/3", 7);
    }

    @Test
    public void messagesUnreadHeaderOpenTaskAndEmptyList() {
        startAs("13800000001");
        tap(R.id.messageView);
        waitForScreen(10);
        PullToRefreshListView list = view(R.id.messageListView);
        waitText(R.id.messageTipView, "2条未读");
        assertTrue(waitFor(() -> rows(list) == 4));
        tapHeader(list);
        failedPull(list);
        click(list, "王芳老师布置了新任务：一元二次方程练习");
        waitTask("【数学】一元二次方程练习");
        view(R.id.backView).performClick();
        waitForScreen(10);
        // Once the message's task has been opened and left, the count shows one fewer unread.
        waitText(R.id.messageTipView, "1条未读");
        // A user with no messages gets noMessageView instead of the list; startAs closes the
        // running app first.
        startAs("18600000006");
        tap(R.id.messageView);
        waitForScreen(10);
        assertTrue(waitFor(() -> view(R.id.noMessageView).isShown()));
        assertFalse(view(R.id.messageListView).isShown());
    }

    @Test
    public void coinsTotalAndHistoryPages() {
        startAs("13800000001");
        tap(R.id.zhiniubiView);
        waitForScreen(15);
        PullToRefreshListView list = view(R.id.zhiniubiListView);
        waitText(R.id.zhiniubiView, "累计：36个");
        // The page size is left as the screen sets it: 10 rows at first, 12 after the pull up.
        assertTrue(waitFor(() -> rows(list) == 10));
        assertTrue(texts(list).contains("完成任务“函数图像”，获得5个知牛币"));
        pull(list, true, 12);
        pull(list, false, 10);
        failedPull(list);
    }

    /** A smaller page for the screen, so the seed's few rows make two pages. */
    private static void pageSize(int screen, int size) {
        // Runs between startAs, which clears FragmentFactory's cache, and the tap that opens the
        // screen; the test relies on that tap showing this same instance.
        Object fragment = FragmentFactory.createFragment(screen);
        try {
            java.lang.reflect.Field f = fragment.getClass().getDeclaredField("pageSize");
            f.setAccessible(true);
            f.setInt(fragment, size);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A pull that loads the rows; for more only when offered. */
    private static void pull(PullToRefreshListView list, boolean up, int rowsAfter) {
        if (up) assertEquals(Mode.BOTH, list.getMode());
        startPull(list, up);
        assertTrue(waitFor(() -> rows(list) == rowsAfter && !list.isRefreshing()));
        // a full page offers more; a short one is the last
        assertEquals(up ? Mode.PULL_FROM_START : Mode.BOTH, list.getMode());
    }

    /** A pull as the library ends one: its refreshing state, then the screen's listener. */
    @SuppressWarnings("unchecked")
    private static void startPull(PullToRefreshListView list, boolean up) {
        // The library keeps this listener in a private field of PullToRefreshBase, so it is read
        // by reflection.
        PullToRefreshBase.OnRefreshListener2<ListView> listener =
                (PullToRefreshBase.OnRefreshListener2<ListView>) field(list, PullToRefreshBase.class, "mOnRefreshListener2");
        // Enters the refreshing state first, so the caller's wait can check that the screen's
        // answer ends it.
        list.setRefreshing(false);
        if (up) listener.onPullUpToRefresh(list); else listener.onPullDownToRefresh(list);
    }

    /** A pull down while the server fails ends all the same, and keeps the rows; then the server is back as seeded. */
    private static void failedPull(PullToRefreshListView list) {
        // While the server fails, the reload must still end the refreshing state and keep the row
        // count.
        server.failApi();
        int rows = rows(list);
        startPull(list, false);
        assertTrue(waitFor(() -> !list.isRefreshing()));
        assertEquals(rows, rows(list));
        // Goes back to the seeded answers, so later pulls in the same test succeed.
        server.reset();
    }

    /** Tapping the list's header row leaves the screen as it is. */
    private void tapHeader(PullToRefreshListView list) {
        Fragment screen = screen();
        ListView lv = list.getRefreshableView();
        View header = (View) field(screen, "headerView");
        // Uses the header's own ListView position, as a real tap on it would give.
        lv.performItemClick(header, lv.getPositionForView(header), 0);
        assertSame(screen, screen());
    }

    private static int rows(PullToRefreshListView list) {
        // The wrapped adapter leaves out the header and footer rows that the ListView adds.
        return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter().getCount();
    }

    private void click(PullToRefreshListView list, String text) {
        ListView lv = list.getRefreshableView();
        assertTrue(text, waitFor(() -> texts(lv).contains(text)));
        View row = findText(lv, text);
        // getPositionForView counts the header rows, so the listener gets the position a real tap
        // would give.
        lv.performItemClick(row, lv.getPositionForView(row), 0);
    }

    /** The course page loads the course with the user's token; the page's goback returns to the screen before. */
    private void coursePage(String url, int back) {
        waitForScreen(21);
        WebView web = view(R.id.contentWebView);
        // The course URL carries, as its token parameter, the token storeUser saved for this
        // phone.
        assertTrue(waitFor(() -> (url + "?token=token-13800000001").equals(shadowOf(web).getLastLoadedUrl())));
        goback(web);
        waitForScreen(back);
    }

}
