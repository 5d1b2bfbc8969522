/*
 * Drives the class page through its views as a signed-in student and checks both what it shows and
 * the records the stub server keeps. Each test starts afresh through startAs and uses waitFor
 * wherever a server answer must arrive; an assertion made with no wait marks a change the page
 * makes within the click itself. Dialogs and popups are fetched from Robolectric's shadows right
 * after the click that opens them.
 */
package com.zalnevel.android.stuapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;


import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Class page (5) as a signed-in student: join, members, ranking, switching and the default class. */
@RunWith(RobolectricTestRunner.class)
public class ClassTest extends AppTestBase {

    /**
     * Either class state of the study home is accepted, since students both with and without a
     * class come through here.
     */
    private void openClassPage(String phone) {
        startAs(phone);
        // as a user would, let the study home show their tasks first
        waitFor(() -> shown(R.id.hasClassView) || shown(R.id.noClassView));
        view(R.id.menu2View).performClick();
        waitForScreen(5);
    }

    /** Types a code in the join dialog and submits it. */
    private void submitCode(Dialog dialog, String code) {
        ((EditText) dialog.findViewById(R.id.codeEditText)).setText(code);
        dialog.findViewById(R.id.submitCodeButton).performClick();
    }

    @Test
    public void studentWithoutClassJoinsByCodeAndFirstClassBecomesDefault() {
        // This student has no class: content1View shows and content2View stays hidden.
        openClassPage("13900000004");
        assertTrue(shown(R.id.content1View));
        assertFalse(shown(R.id.content2View));
        view(R.id.joinButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView tip = (TextView) dialog.findViewById(R.id.classCodeTipView);

        // CLS2017 is refused with no wait, so the button is disabled and the tip is set within the
        // click itself.
        submitCode(dialog, "CLS2017");
        assertFalse(dialog.findViewById(R.id.submitCodeButton).isEnabled());
        assertEquals("请输入8位班级码", tip.getText().toString());

        // An unknown code enables the button again at once; its tip comes only with the server's
        // answer.
        submitCode(dialog, "NOSUCH01");
        assertTrue(dialog.findViewById(R.id.submitCodeButton).isEnabled());
        assertTrue(waitFor(() -> tip.getText().toString().equals("班级码不存在，请输入正确的班级码")));

        // A known code shows the class name in the dialog before the dialog closes and the page
        // turns to content2View.
        submitCode(dialog, "CLS2017A3");
        TextView joined = (TextView) dialog.findViewById(R.id.joinClassNameView);
        assertTrue(waitFor(() -> "初二(3)班".equals(joined.getText().toString())));
        assertTrue(waitFor(() -> !dialog.isShowing() && shown(R.id.content2View)));
        assertEquals("初二(3)班", text(R.id.topTitleView));
        assertEquals("班级码：CLS2017A3", text(R.id.classCodeView));
        assertEquals("默认班级", text(R.id.defaultClassView));
        // The server hands the id back as a Long, hence 1L; the first class joined became the
        // default.
        assertEquals(1L, server.user("13900000004").get("defClassId"));

        // a second class joined leaves the first as the default
        view(R.id.addClassView).performClick();
        // Fetched again, because the latest dialog is now the one addClassView opened.
        Dialog second = ShadowDialog.getLatestDialog();
        submitCode(second, "MATHFUN88");
        assertTrue(waitFor(() -> !second.isShowing() && "数学兴趣班".equals(text(R.id.classNameView))));
        assertEquals(1L, server.user("13900000004").get("defClassId"));
    }

    @Test
    public void classPageShowsTeachersClassmatesAndCoinRanking() {
        openClassPage("13800000001");
        assertEquals("初二(3)班", text(R.id.topTitleView));
        // The title is there at once, but the member lists come only once the server answers.
        assertTrue(waitFor(() -> shown(R.id.content2View) && text(R.id.teacherCountView).equals("(2)")));
        ViewGroup teachers = view(R.id.teacherGridView);
        assertEquals(List.of("王芳老师", "【数学】", "李强老师", "【语文】"), texts(teachers));
        // Of the two teachers, only the first shows creatorView.
        assertEquals(View.VISIBLE, teachers.getChildAt(0).findViewById(R.id.creatorView).getVisibility());
        assertEquals(View.GONE, teachers.getChildAt(1).findViewById(R.id.creatorView).getVisibility());

        assertEquals("(3)", text(R.id.classmateCountView));
        ViewGroup mates = view(R.id.classmateGridView);
        assertEquals(List.of("张小明", "李小红", "王小刚"), texts(mates));
        // The first classmate, 张小明, is the signed-in user (StartTest shows that name for this
        // phone) and is coloured #27DFA0; the next classmate is #333333.
        assertEquals(Color.parseColor("#27DFA0"), nameColor(mates.getChildAt(0)));
        assertEquals(Color.parseColor("#333333"), nameColor(mates.getChildAt(1)));

        // The tab swap is checked with no wait; only the coin figures wait for the server.
        view(R.id.tab2View).performClick();
        assertTrue(shown(R.id.rankContentView));
        assertFalse(shown(R.id.classmateGridView));
        assertTrue(waitFor(() -> text(R.id.totalZhiniubiView).equals("共获得 9 个学习币")));
        assertEquals("超越 50% 的同学", text(R.id.exceedClassmateView));
        // Each row reads rank, name, coins: 张小明 is second of three, with 9.
        assertEquals(List.of("1", "李小红", "21个", "2", "张小明", "9个", "3", "王小刚", "0个"), texts(view(R.id.rankListView)));

        view(R.id.tab1View).performClick();
        assertTrue(shown(R.id.classmateGridView));
        assertFalse(shown(R.id.rankContentView));
    }

    private static int nameColor(View item) {
        return ((TextView) item.findViewById(R.id.nameView)).getCurrentTextColor();
    }

    /**
     * Robolectric's application shadow keeps the latest popup shown, which is the one just opened
     * when this is read right after its click.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Each call clicks selectClassView again, and so opens a new popup.
     */
    private ViewGroup openClassPopup() {
        view(R.id.selectClassView).performClick();
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(R.id.classListView);
    }

    @Test
    public void switchingClassLoadsItAndSetsItAsDefaultForStudyHome() {
        openClassPage("13800000001");
        assertTrue(waitFor(() -> shown(R.id.content2View) && text(R.id.classmateCountView).equals("(3)")));
        ViewGroup list = openClassPopup();
        assertEquals(List.of("初二(3)班", "数学兴趣班"), texts(list));
        // The class now shown comes first, in #27dfa0; the other class is in #666666.
        assertEquals(Color.parseColor("#27dfa0"), nameColor(list.getChildAt(0)));
        assertEquals(Color.parseColor("#666666"), nameColor(list.getChildAt(1)));

        // The title and the default label change within the click itself; the new class's members
        // and coins arrive later.
        list.getChildAt(1).performClick();
        assertEquals("数学兴趣班", text(R.id.topTitleView));
        assertEquals("设置为默认班级", text(R.id.defaultClassView));
        assertTrue(waitFor(() -> text(R.id.classmateCountView).equals("(2)") && text(R.id.totalZhiniubiView).equals("共获得 17 个学习币")));
        assertEquals("(1)", text(R.id.teacherCountView));
        assertEquals(List.of("张小明", "陈小华"), texts(view(R.id.classmateGridView)));
        assertEquals("超越 0% 的同学", text(R.id.exceedClassmateView));

        view(R.id.defaultClassView).performClick();
        assertTrue(waitFor(() -> text(R.id.defaultClassView).equals("默认班级")));
        // The server now holds class 2 as this user's default.
        assertEquals(2L, server.user("13800000001").get("defClassId"));
        // Every poll opens the popup anew until its second row takes #27dfa0; the last popup
        // opened is then dismissed.
        assertTrue(waitFor(() -> nameColor(openClassPopup().getChildAt(1)) == Color.parseColor("#27dfa0")));
        latestPopup().dismiss();

        // the study home now shows the new default class: all its tasks done
        view(R.id.menu1View).performClick();
        waitForScreen(4);
        assertTrue(waitFor(() -> shown(R.id.finishTaskView) && text(R.id.finishAwardView).equals("17")));
    }
}
