/*
 * Drives the app through Robolectric from the launcher intent, with Backend answering its
 * requests, and checks the results through views, toasts, dialogs and started intents. The helpers
 * read a TextView's text by id, read the latest toast's message, and wait for a showing dialog
 * with a given title. Every wait goes through AppTesting.waitFor, which idles the main looper so
 * that background replies get delivered. Usernames carry a System.nanoTime suffix so that repeated
 * registrations do not collide with accounts left on Backend by earlier runs.
 */
package com.ralvanix.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ralvanix.network.AppTesting.launchMain;
import static com.ralvanix.network.AppTesting.postForm;
import static com.ralvanix.network.AppTesting.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvanix.network.activity.LoginActivity;
import com.ralvanix.network.activity.MainActivity;
import com.ralvanix.network.util.Utils;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** Update check, register / log in, visitor login and the member refresh, driven from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static String text(View root, int id) {
        // Fails with a cast or null-pointer error when the id is missing or is not a TextView,
        // which ends the calling wait at once instead of letting it time out.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Null until any toast has been shown; the text comes from message_text_view in the
        // toast's own view, so this only works for toasts built with that layout.
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : text(t.getView(), R.id.message_text_view);
    }

    private static Dialog dialog(String title) throws InterruptedException {
        // Waits until the newest dialog is showing and has the expected title; if an older dialog
        // with a different title stays the newest one, the wait times out after 20 s.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title)));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void updateCheckSaysUpToDateThenDownloadsAndInstallsTheNewVersion() throws Exception {
        Backend backend = Backend.start();
        // The ready check is always true, so this returns as soon as the main layout is visible.
        MainActivity a = launchMain(() -> true).get();
        a.findViewById(R.id.check_update_layout).performClick();
        // No update has been published yet, so the check has to end with the up-to-date toast.
        waitFor(() -> "当前已是最新版本".equals(toast()));

        backend.publishUpdate("2.2", false);
        try {
            a.findViewById(R.id.check_update_layout).performClick();
            Dialog d = dialog("新版本升级");
            assertEquals("版本 2.2：修复已知问题。", text(d.getWindow().getDecorView(), R.id.content));
            // The right button starts the download; the wait ends when the tip text changes to the
            // install prompt.
            d.findViewById(R.id.btn_right).performClick();
            waitFor(() -> "点击安装新版本".equals(text(a.getWindow().getDecorView(), R.id.progress_tip_tv)));
            assertEquals("100%", text(a.getWindow().getDecorView(), R.id.progress_tv));
            Intent install = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installer intent's data is read back through the content resolver, and the file
            // must be exactly 49152 bytes, which is 48 KB.
            try (InputStream apk = a.getContentResolver().openInputStream(install.getData())) {
                assertEquals(48 * 1024, apk.readAllBytes().length);
            }

            // At the next start the new version's card shows on the main screen.
            MainActivity again = launchMain(() -> true).get();
            waitFor(() -> again.findViewById(R.id.main_card_update_layout).getVisibility() == View.VISIBLE);
        } finally {
            // Runs in finally, so the tests that follow see no pending update even when an
            // assertion above fails.
            backend.publishUpdate(null, false);
        }
    }

    @Test
    public void connectWhileLoggedOutOffersRegisteringWhichLogsIn() throws Exception {
        ActivityController<MainActivity> main = launchMain(() -> true);
        main.get().findViewById(R.id.start_server_layout).performClick();
        // Connecting while logged out starts LoginActivity with boot_login set instead of starting
        // the service; Robolectric only records that intent, so the next line builds the activity
        // from it.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("boot_login", false));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        dialog("注册送会员！").findViewById(R.id.btn_right).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.include_user_register).getVisibility());

        login.findViewById(R.id.user_re_layout_register_button).performClick();
        // Checked without waitFor, so the empty-field toast has to appear during the click itself.
        assertEquals("账号或密码不能为空", toast());

        String name = "reg" + System.nanoTime();
        ((TextView) login.findViewById(R.id.tie_register_username)).setText(name);
        ((TextView) login.findViewById(R.id.tie_register_password)).setText("pw123456");
        login.findViewById(R.id.user_re_layout_register_button).performClick();
        waitFor(login::isFinishing);
        // Pausing and resuming makes the main screen read the login state again.
        main.pause().resume();
        assertEquals(name, text(main.get().getWindow().getDecorView(), R.id.login_status_tv));
    }

    @Test
    public void visitorSeesTheDeviceExpiryDate() throws Exception {
        MainActivity a = launchMain(() -> true).get();
        View root = a.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.user_time_show_tv).matches("到期时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // A visitor's member label reads 已到期, and the visitor login does not set the stored login
        // flag.
        assertEquals("已到期", text(root, R.id.drawer_member_show_tv));
        assertFalse(Utils.INSTANCE.getLoginStatus());
    }

    @Test
    public void memberRefreshShowsTheLabelsUntilAThirdDeviceLogsThisOneOut() throws Exception {
        Backend backend = Backend.start();
        String name = "mem" + System.nanoTime();
        // Registers directly over HTTP with device ID web, so the account already has a device
        // before the app logs in.
        postForm("api/v1/auth/register", "username=" + name + "&password=pw123456&device_id=web", null);

        ActivityController<MainActivity> main = launchMain(() -> true);
        View root = main.get().getWindow().getDecorView();
        main.get().findViewById(R.id.login_status_tv).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        ((TextView) login.findViewById(R.id.tie_login_username)).setText(name);
        ((TextView) login.findViewById(R.id.tie_login_password)).setText("wrong");
        login.findViewById(R.id.user_lg_layout_login_button).performClick();
        waitFor(() -> "密码错误".equals(toast()));
        // A wrong password leaves LoginActivity open so that the user can retry.
        assertFalse(login.isFinishing());
        ((TextView) login.findViewById(R.id.tie_login_password)).setText("pw123456");
        login.findViewById(R.id.user_lg_layout_login_button).performClick();
        waitFor(login::isFinishing);

        main.pause().resume(); // back on the home tab: the stored credentials log in again
        waitFor(() -> "普通会员".equals(text(root, R.id.fragment_member_show_tv)));
        assertEquals("普通会员", text(root, R.id.drawer_member_show_tv));
        assertEquals(name, text(root, R.id.login_status_tv));

        backend.loginElsewhere(name, "phone2");
        backend.loginElsewhere(name, "phone3");
        // After two logins from other devices, the refresh on resume must report that this device
        // has been logged out.
        main.pause().resume();
        dialog("已在别处登录");
        assertFalse(Utils.INSTANCE.getLoginStatus());
        // After the logout the status label returns to the app's default login string.
        assertEquals(main.get().getString(R.string.login_status_tv), text(root, R.id.login_status_tv));
    }
}
