/*
 * Robolectric tests that walk the account screens, checking validation toasts, what the server
 * stores, the user kept in UserDatabase and the account bound to the cloud push service. Helpers
 * at the end chain the common steps: toSignIn opens the sign-in screen (1) from the guide (0),
 * signIn fills it and waits for the home (4), and signOut leaves from mine through settings.
 * clickForToast resets the toast record before each click so a toast from an earlier step cannot
 * satisfy a check. Screens are named by the numbers the app switches on and waited for with
 * waitForScreen.
 */
package com.zalnevel.android.stuapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.zalnevel.android.stuapp.AppTestBase;
import com.zalnevel.android.stuapp.R;
import com.zalnevel.android.stuapp.api.UserDatabase;
import com.zalnevel.android.stuapp.common.AppConfig;
import com.zalnevel.android.stuapp.common.PasswordEncryptor;
import com.zalnevel.android.stuapp.vo.User;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs from the app's start: routing of a stored user, sign in, sign up with its code step and
 * profile, forgotten password, account security, personal info, sign out. In this package to shorten the
 * sign-up code's countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {

    @Test
    public void unknownTokenSignsOutToGuide() {
        // A stored user whose token the server does not know: the app reaches the home (4), then
        // signs out to the guide (0) and clears the stored user.
        User user = new User();
        user.phone = "13800000001";
        user.token = "expired";
        UserDatabase.getInstance().saveUser(user);
        launch();
        waitForScreen(4);
        waitForScreen(0);
        assertNull(UserDatabase.getInstance().getUser());
    }

    @Test
    public void signInChecksInputThenStoresUserAcrossRestart() throws Exception {
        toSignIn();
        View button = view(R.id.loginButton);
        EditText name = view(R.id.userNameEditText), pwd = view(R.id.passwordEditText);
        // The button reads disabled on an empty form, yet a click still brings the check's toast,
        // so the click handler checks the input itself.
        assertFalse(button.isEnabled());
        clickForToast(R.id.loginButton, "请输入用户名");
        name.setText("13800000001");
        // Typing a name shows the delete view.
        assertTrue(view(R.id.userNameDeleteView).isShown());
        // Five characters keep the button disabled; six enable it.
        pwd.setText("12345");
        assertFalse(button.isEnabled());
        clickForToast(R.id.loginButton, "请输入6位以上密码");
        pwd.setText("654321");
        assertTrue(button.isEnabled());
        clickForToast(R.id.loginButton, "用户名或密码错误");
        // The show view toggles the field between a visible password and a masked password input
        // type.
        tap(R.id.passwordShowView);
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
        tap(R.id.passwordShowView);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());
        // Deleting clears the name, hides the delete view and disables the button again.
        tap(R.id.userNameDeleteView);
        assertEquals("", name.getText().toString());
        assertFalse(button.isEnabled() || view(R.id.userNameDeleteView).isShown());
        name.setText("13700000000");
        clickForToast(R.id.loginButton, "用户名不存在");

        signIn("13800000001", "123456");
        // Signing in binds the push account to the user's id, 1 for this user.
        assertEquals("1", PushServiceFactory.getCloudPushService().getBoundAccount());
        assertEquals("13800000001", UserDatabase.getInstance().getUser().phone);
        closeApp();
        // Clearing the in-memory user makes the restart rely on the user stored in UserDatabase
        // alone.
        AppConfig.UserInfo = null;
        launch();
        waitForScreen(4);
        assertTrue(waitFor(() -> texts(screen().getView()).contains("张小明")));
    }

    @Test
    public void signUpChecksInputThenCodeWithCountdownThenProfile() {
        launch();
        waitForScreen(0);
        tap(R.id.registerButton);
        waitForScreen(2);
        String phone = "13700000009";
        clickForToast(R.id.nextStepButton, "请输入手机号");
        type(R.id.userNameEditText, "12345678901");
        clickForToast(R.id.nextStepButton, "请输入正确手机号");
        // A registered number passes the format checks and is refused only by the server once both
        // passwords match.
        type(R.id.userNameEditText, "13800000001");
        type(R.id.passwordEditText, "12345");
        clickForToast(R.id.nextStepButton, "请输入6位以上密码");
        type(R.id.passwordEditText, "123456");
        clickForToast(R.id.nextStepButton, "请再次输入密码");
        // A mismatched repeat disables the button and still toasts on a click.
        type(R.id.password2EditText, "123465");
        assertFalse(view(R.id.nextStepButton).isEnabled());
        clickForToast(R.id.nextStepButton, "两次密码输入不一致");
        type(R.id.password2EditText, "123456");
        assertTrue(view(R.id.nextStepButton).isEnabled());
        clickForToast(R.id.nextStepButton, "手机号已被使用，不能注册");
        type(R.id.userNameEditText, phone);
        tap(R.id.nextStepButton);
        waitForScreen(3);
        // The code step (3) names the number the code went to.
        assertTrue(this.<TextView>view(R.id.tip3View).getText().toString().contains(phone));

        TextView time = view(R.id.timeView);
        // The code sent when the code step opened.
        String first = server.lastCode(phone);
        assertTrue(waitFor(() -> time.getText().toString().equals("您将在60秒内收到验证码")));
        // A tap during the countdown sends nothing: the code stays the same and the count goes on
        // to 59.
        tap(R.id.timeView);
        assertTrue(waitFor(() -> time.getText().toString().equals("您将在59秒内收到验证码")));
        assertEquals(first, server.lastCode(phone));
        ((Register2Fragment) screen()).countdown = 1;
        assertTrue(waitFor(() -> time.getText().toString().equals("点击重新获取验证码")));
        // Once the countdown ends a tap sends a new code and restarts at 60 seconds.
        tap(R.id.timeView);
        assertTrue(waitFor(() -> !first.equals(server.lastCode(phone))));
        assertTrue(waitFor(() -> time.getText().toString().equals("您将在60秒内收到验证码")));
        // The earlier code is no longer accepted.
        type(R.id.codeEditText, first);
        assertFalse(view(R.id.finishButton).isEnabled());
        clickForToast(R.id.finishButton, "验证码输入错误");
        type(R.id.codeEditText, server.lastCode(phone));
        assertTrue(view(R.id.finishButton).isEnabled());
        clickForToast(R.id.finishButton, "注册成功");
        // Sign-up lands on the profile screen (20): the server keeps the encrypted password, the
        // push account is bound to the new id and the user is stored.
        waitForScreen(20);
        assertEquals(PasswordEncryptor.encrypt("123456"), server.user(phone).get("pwd"));
        assertEquals(String.valueOf(server.user(phone).get("id")), PushServiceFactory.getCloudPushService().getBoundAccount());
        assertEquals(phone, UserDatabase.getInstance().getUser().phone);

        // The profile needs a real name, then a sex.
        clickForToast(R.id.finishButton, "请输入真实姓名");
        type(R.id.realNameEditText, "周小云");
        clickForToast(R.id.finishButton, "请选择性别");
        tap(R.id.sexEditText);
        pickFemale();
        assertEquals("女", this.<TextView>view(R.id.sexEditText).getText().toString());
        tap(R.id.finishButton);
        waitForScreen(4);
        assertEquals("周小云", server.user(phone).get("realName"));
        // Female is stored as 2; server values come back as Long.
        assertEquals(2L, server.user(phone).get("sex"));
        assertEquals("周小云", UserDatabase.getInstance().getUser().realName);
    }

    @Test
    public void forgottenPasswordChecksPhoneAndCodeThenSignsInWithNewOne() throws Exception {
        toSignIn();
        tap(R.id.forgetPasswordView);
        waitForScreen(17);
        type(R.id.userNameEditText, "13700000000");
        clickForToast(R.id.nextStepButton, "手机号未注册");
        // the server goes back to its seed between the reset and the sign-in that follows: that sign-in fails
        resetPassword("13800000002", true);
        // The failed sign-in leaves the sign-in screen (1) with the wrong-password toast.
        waitForScreen(1);
        assertTrue(ShadowToast.showedToast("用户名或密码错误"));
        tap(R.id.forgetPasswordView);
        waitForScreen(17);
        resetPassword("13800000002", false);
        waitForScreen(4);
        // Without the reset the new password is kept, encrypted, and the user ends up signed in.
        assertEquals(PasswordEncryptor.encrypt("654321"), server.user("13800000002").get("pwd"));
        assertEquals("13800000002", UserDatabase.getInstance().getUser().phone);
    }

    private void resetPassword(String phone, boolean serverChangesBack) throws InterruptedException {
        type(R.id.userNameEditText, phone);
        tap(R.id.nextStepButton);
        waitForScreen(18);
        String code = server.lastCode(phone);
        // A wrong code that surely differs from the sent one: 000001 when the real code is 000000,
        // otherwise 000000.
        type(R.id.codeEditText, code.equals("000000") ? "000001" : "000000");
        clickForToast(R.id.nextStepButton, "验证码输入错误");
        type(R.id.codeEditText, code);
        tap(R.id.nextStepButton);
        // The right code opens the new password step (19), where an empty or different repeat is
        // refused.
        waitForScreen(19);
        type(R.id.passwordEditText, "654321");
        type(R.id.password2EditText, "");
        clickForToast(R.id.finishButton, "请再次输入密码");
        type(R.id.password2EditText, "654320");
        clickForToast(R.id.finishButton, "两次密码输入不一致");
        type(R.id.password2EditText, "654321");
        tap(R.id.finishButton);
        if (serverChangesBack) {
            // the answer waits on the main looper until it is idled
            long deadline = System.currentTimeMillis() + 10000;
            // Polls the server from the test thread with Thread.sleep, which does not idle the
            // looper, so the app's handling of the answer stays queued until server.reset has run;
            // the wait gives up after 10 seconds.
            while (!PasswordEncryptor.encrypt("654321").equals(server.user(phone).get("pwd")) && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
            }
            server.reset();
        }
    }

    @Test
    public void modifyPasswordChecksOldOneAndSignInNeedsTheNewOne() {
        toSignIn();
        signIn("13800000003", "123456");
        tap(R.id.menu3View);
        waitForScreen(6);
        tap(R.id.item3View);
        // Account security (11) shows the phone as the user name; modifyView opens the change
        // screen (14).
        waitForScreen(11);
        assertEquals("13800000003", this.<TextView>view(R.id.userNameView).getText().toString());
        tap(R.id.modifyView);
        waitForScreen(14);
        type(R.id.oldPasswordEditText, "111111");
        type(R.id.newPasswordEditText, "abcdef");
        type(R.id.newPassword2EditText, "abcdeg");
        // Mismatched new passwords disable submit; a wrong old password is refused by the server,
        // the right one saves and returns to 11.
        assertFalse(view(R.id.submitButton).isEnabled());
        clickForToast(R.id.submitButton, "两次密码输入不一致");
        type(R.id.newPassword2EditText, "abcdef");
        clickForToast(R.id.submitButton, "密码验证失败");
        type(R.id.oldPasswordEditText, "123456");
        clickForToast(R.id.submitButton, "修改成功");
        waitForScreen(11);
        tap(R.id.backView);
        waitForScreen(6);
        // After signing out the old password no longer works and the new one does.
        signOut();
        tap(R.id.loginButton);
        waitForScreen(1);
        type(R.id.userNameEditText, "13800000003");
        type(R.id.passwordEditText, "123456");
        clickForToast(R.id.loginButton, "用户名或密码错误");
        signIn("13800000003", "abcdef");
    }

    @Test
    public void personalInfoSavesNameSexAndPickedPhotoAsAvatar() throws Exception {
        storeUser("13800000001");
        launch();
        waitForScreen(4);
        assertTrue(waitFor(() -> texts(screen().getView()).contains("张小明")));
        tap(R.id.headView);
        waitForScreen(13);
        // The personal info screen (13) lists the user's sex, phone, number, school, class and
        // grade.
        for (String s : new String[] {"男", "13800000001", "10000001", "实验中学", "初二(3)班", "初二"}) {
            assertTrue(s, texts(screen().getView()).contains(s));
        }
        assertEquals("张小明", this.<EditText>view(R.id.realNameEditText).getText().toString());
        type(R.id.realNameEditText, "张大明");
        tap(R.id.sexItemView);
        pickFemale();

        // A 640 by 480 PNG in the app's files is handed back below as the picked photo.
        File photo = new File(activity.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(R.id.headItemView);
        // The head row starts the picker for a result; the result gives the file's path in
        // SELECTED_PHOTOS.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        clickForToast(R.id.saveButton, "保存成功");

        // The server keeps the avatar under upload/, while the app keeps the full address, API
        // base plus that path, in memory and in the stored user.
        String avatar = (String) server.user("13800000001").get("avatar");
        assertEquals("张大明", server.user("13800000001").get("realName"));
        assertEquals(2L, server.user("13800000001").get("sex"));
        assertTrue(avatar, avatar.startsWith("upload/"));
        assertEquals("http://api.example/" + avatar, AppConfig.UserInfo.avatar);
        User stored = UserDatabase.getInstance().getUser();
        assertEquals("张大明", stored.realName);
        assertEquals(AppConfig.UserInfo.avatar, stored.avatar);
        // The served avatar is 200 by 200, not the picked 640 by 480.
        try (InputStream in = new URL(stored.avatar).openStream()) {
            Bitmap served = BitmapFactory.decodeStream(in);
            assertEquals(200, served.getWidth());
            assertEquals(200, served.getHeight());
        }
    }

    @Test
    public void signOutDropsTokenStoredUserAndPushAccount() {
        toSignIn();
        signIn("13800000001", "123456");
        String token = AppConfig.UserInfo.token;
        // The token is valid before sign-out and invalid after, and the stored user and push
        // account are gone.
        assertTrue(server.isTokenValid(token));
        tap(R.id.menu3View);
        waitForScreen(6);
        signOut();
        assertTrue(waitFor(() -> !server.isTokenValid(token)));
        assertNull(UserDatabase.getInstance().getUser());
        assertNull(PushServiceFactory.getCloudPushService().getBoundAccount());
        // Destroying and launching again starts without a user: screen 22 shows before the guide
        // (0).
        controller.pause().stop().destroy();
        launch();
        waitForScreen(22);
        waitForScreen(0);
    }

    /** From the mine screen (6): settings, sign out, cancel once, then confirm; lands on the guide. */
    private void signOut() {
        tap(R.id.item4View);
        waitForScreen(12);
        tap(R.id.logoutButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancelling only closes the dialog; the second tap opens a new one, confirmed with
        // exitButton.
        dialog.findViewById(R.id.cancelButton).performClick();
        assertFalse(dialog.isShowing());
        tap(R.id.logoutButton);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.exitButton).performClick();
        waitForScreen(0);
    }

    /** Picks 女 in the sex popup that shows. */
    private void pickFemale() {
        // The sex popup is the application's latest popup window; picking closes it.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.girlView).performClick();
        assertFalse(popup.isShowing());
    }

    private void type(int id, String text) {
        this.<EditText>view(id).setText(text);
    }

    private void toSignIn() {
        launch();
        waitForScreen(0);
        tap(R.id.loginButton);
        waitForScreen(1);
    }

    private void signIn(String phone, String password) {
        type(R.id.userNameEditText, phone);
        type(R.id.passwordEditText, password);
        tap(R.id.loginButton);
        waitForScreen(4);
    }

    /** Clicks a view of the screen and waits for the toast it should bring. */
    private void clickForToast(int id, String toast) {
        // Clearing the toast record makes showedToast match only a toast from this click; the
        // failure message adds the latest toast seen.
        ShadowToast.reset();
        tap(id);
        assertTrue(toast + " / " + ShadowToast.getTextOfLatestToast(), waitFor(() -> ShadowToast.showedToast(toast)));
    }
}
