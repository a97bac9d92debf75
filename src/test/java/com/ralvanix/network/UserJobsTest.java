/*
 * Drives the app from MainActivity under Robolectric against the Backend server, with MMKV and the
 * one Backend instance shared by all tests. Each test launches the main screen, waits until MMKV
 * holds star_sea_url, and then registers and logs in a fresh user through the me tab and
 * LoginActivity. The helpers read view text, the latest toast and started intents, and count app
 * log lines by prefix. post and login call the backend directly, so a test can check what the
 * server now holds (a dropped session, a changed password, a deleted user) by the code it answers.
 */
package com.ralvanix.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ralvanix.network.AppTesting.launchMain;
import static com.ralvanix.network.AppTesting.postForm;
import static com.ralvanix.network.AppTesting.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.ralvanix.network.activity.DeleteAccountActivity;
import com.ralvanix.network.activity.LoginActivity;
import com.ralvanix.network.activity.MainActivity;
import com.ralvanix.network.activity.ModifyPwdActivity;
import com.ralvanix.network.service.V2RayVpnService;
import com.ralvanix.network.service.WebSocketService;
import com.ralvanix.network.util.Utils;
import com.tencent.mmkv.MMKV;

import java.net.ServerSocket;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import standin.Backend;

/** The me tab, password change, account deletion and the WebSocket session, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = ShadowTunBuilder.class)
public class UserJobsTest {
    /**
     * The password logIn gives every user it registers; tests compare it with what the me tab
     * shows and log in with it.
     */
    private static final String PW = "pw123456";
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * The default store the app itself reads and writes; tests poll it for values the app stores,
     * such as device_number.
     */
    private final MMKV mmkv = MMKV.defaultMMKV();

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not in the activity's layout.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the message_text_view inside the newest toast's custom view; if no toast has been
     * shown, getLatestToast gives null and this throws.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message_text_view)).getText().toString();
    }

    /**
     * Index 0 is the home tab and 3 the me tab, as the tests use them.
     */
    private static void tab(MainActivity a, int i) throws InterruptedException {
        ((TabLayout) a.findViewById(R.id.main_tab_layout)).getTabAt(i).select();
        waitFor(() -> true);
    }

    /** The activity the app asked to start last, built from that intent. */
    private static <T extends Activity> T opened(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent it returns, so a start that was already read
        // here is not seen again.
        Intent i = shadowOf(from).getNextStartedActivity();
        // Fails if the app started some other activity, before anything is built from the intent.
        assertEquals(type.getName(), i.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the returned activity has
        // its views laid out.
        return Robolectric.buildActivity(type, i).setup().get();
    }

    private static ActivityController<MainActivity> startApp() throws InterruptedException {
        return launchMain(() -> MMKV.defaultMMKV().decodeString("star_sea_url") != null);
    }

    /** Me tab -> account -> LoginActivity: registers a new user, who is then logged in. */
    private static String logIn(ActivityController<MainActivity> main) throws InterruptedException {
        // Tapping the username on the me tab opens LoginActivity while nobody is logged in.
        tab(main.get(), 3);
        main.get().findViewById(R.id.user_inform_username).performClick();
        LoginActivity login = opened(main.get(), LoginActivity.class);
        // The nanoTime suffix keeps each name new; the backend keeps users for as long as it runs
        // and answers 4002 to a name it already has.
        String name = "me" + System.nanoTime();
        login.findViewById(R.id.user_login_no_username).performClick();
        ((EditText) login.findViewById(R.id.tie_register_username)).setText(name);
        ((EditText) login.findViewById(R.id.tie_register_password)).setText(PW);
        login.findViewById(R.id.user_re_layout_register_button).performClick();
        // Waits until registering has finished LoginActivity, so the steps below see the new
        // login.
        waitFor(login::isFinishing);
        // Pausing and resuming MainActivity runs its onResume again, after the login, before the
        // test reads the me tab.
        main.pause().resume();
        return name;
    }

    /** The code the backend answers a form post with. */
    private static int post(String path, String token, String form) throws Exception {
        // A body that is not JSON, such as the 500 reply the backend gives when its handler
        // throws, makes JSONObject throw here.
        return new JSONObject(postForm(path, form, token)).getInt("code");
    }

    private static int login(String name, String pw) throws Exception {
        // Uses this device's own ID; the backend hands a device that is already logged in its
        // existing token instead of taking a new device slot. The backend answers 1000 on success,
        // 4014 for a wrong password and 5000 for a name it has no user for.
        return post("api/v1/auth/login", null, "username=" + name + "&password=" + pw + "&device_id=" + Utils.INSTANCE.getDeviceID());
    }

    /**
     * ShadowLog keeps the lines logged during the test, so these counts only grow while it runs.
     */
    private static long logged(String start) {
        return ShadowLog.getLogsForTag("com.ralvanix.network").stream().filter(l -> l.msg.startsWith(start)).count();
    }

    @Test
    public void meTabShowsDevicesAndPasswordOpensStarSeaAndLogsOut() throws Exception {
        ActivityController<MainActivity> c = startApp();
        MainActivity a = c.get();
        String name = logIn(c);
        // A second device logs in as the same user, so the backend now holds two device tokens for
        // this name.
        Backend.start().loginElsewhere(name, "tablet");
        tab(a, 0); // the home tab's refresh counts the devices
        // Waits for the app to store device_number as 2 before the me tab is checked.
        waitFor(() -> mmkv.decodeInt("device_number", 0) == 2);
        tab(a, 3);
        assertEquals(name, text(a, R.id.user_inform_username));
        assertEquals("2台", text(a, R.id.device_number));

        View show = a.findViewById(R.id.user_inform_show_password);
        show.performClick();
        // One tap on the show button puts the stored password in place of the hidden placeholder.
        assertEquals(PW, text(a, R.id.user_inform_password));
        tab(a, 0);
        tab(a, 3); // back on the tab the password is hidden, and one tap shows it
        assertEquals(a.getString(R.string.hided_password), text(a, R.id.user_inform_password));
        show.performClick();
        assertEquals(PW, text(a, R.id.user_inform_password));
        show.performClick();
        assertEquals(a.getString(R.string.hided_password), text(a, R.id.user_inform_password));

        a.findViewById(R.id.star_sea_layout).performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The backend's official_uri answer gives base + "play/" as play_url, and the star sea
        // entry opens exactly that page with ACTION_VIEW.
        assertEquals(Backend.start().base + "play/", view.getDataString());

        // The token is kept before logging out, so the old session can be tried against the
        // backend afterwards.
        String token = Utils.INSTANCE.getToken();
        a.findViewById(R.id.log_out_layout).performClick();
        // btn_right confirms this logout dialog; the delete-account dialog below confirms with
        // btn_left.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitFor(() -> "未登录".equals(text(a, R.id.device_number)));
        assertEquals("退出成功", toast());
        assertEquals("点击登录", text(a, R.id.user_inform_username));
        // The backend answers 4001 when the token has no session, so the app's logout reached it.
        assertEquals(4001, post("api/v1/user/logout", token, "")); // the session is gone
    }

    @Test
    public void changesThePassword() throws Exception {
        ActivityController<MainActivity> c = startApp();
        String name = logIn(c);
        // modify_pwd_layout opens ModifyPwdActivity from the me screen, and the same id is the
        // submit button inside that activity.
        c.get().findViewById(R.id.modify_pwd_layout).performClick();
        ModifyPwdActivity m = opened(c.get(), ModifyPwdActivity.class);
        ((EditText) m.findViewById(R.id.tie_new_password)).setText("new987654");
        m.findViewById(R.id.modify_pwd_layout).performClick();
        waitFor(m::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("new987654", Utils.INSTANCE.getPassword());
        // The old password now gets 4014 from the backend and the new one 1000.
        assertEquals(4014, login(name, PW));
        assertEquals(1000, login(name, "new987654"));
    }

    @Test
    public void deletesTheAccountOnlyWithItsPassword() throws Exception {
        ActivityController<MainActivity> c = startApp();
        String name = logIn(c);
        c.get().findViewById(R.id.delete_account_layout).performClick();
        DeleteAccountActivity d = opened(c.get(), DeleteAccountActivity.class);
        // The delete screen's text names the account it will delete.
        assertTrue(text(d, R.id.delete_account_tv).contains(name));
        EditText pw = d.findViewById(R.id.verify_password);
        pw.setText("wrong");
        d.findViewById(R.id.delete_account_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick(); // 确定
        // With a wrong password the backend answers 4014 and deletes nothing, so the user stays
        // logged in and can still log in.
        waitFor(() -> "密码错误".equals(toast()));
        assertTrue(Utils.INSTANCE.getLoginStatus());
        assertEquals(1000, login(name, PW));

        pw.setText(PW);
        d.findViewById(R.id.delete_account_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        waitFor(d::isFinishing);
        assertEquals("注销成功", toast());
        assertFalse(Utils.INSTANCE.getLoginStatus());
        // 5000 means the backend has no user by this name, so the account is gone and not only
        // logged out.
        assertEquals(5000, login(name, PW));
    }

    @Test
    public void webSocketSessionReconnectsPingsAndStopsTheVpn() throws Exception {
        ActivityController<MainActivity> c = startApp();
        MainActivity a = c.get();
        // The session's host is down when the service starts, and back 3 s later.
        String host = mmkv.decodeString("SECOND_B");
        // The socket is opened on port 0 and closed at once only to get a free local port, so
        // SECOND_B points where nothing listens and the first connection fails.
        try (ServerSocket s = new ServerSocket(0)) {
            mmkv.encode("SECOND_B", "127.0.0.1:" + s.getLocalPort());
        }
        ServiceController<WebSocketService> ws = Robolectric.buildService(WebSocketService.class).create();
        // Binding to WebSocketService from the app is answered with this service's binder, as the
        // system would answer it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WebSocketService.class), ws.get().onBind(null));
        waitFor(() -> logged("onFailure") == 1);
        // The real host is put back before the clock moves 3 s, so the retry reaches it.
        mmkv.encode("SECOND_B", host);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> logged("onOpen") == 1);

        // Logging in restarts the session with the user's token; a ping goes every 5 s.
        String name = logIn(c);
        // The login restarts the session: a second onOpen, and one onClosing for the old socket.
        waitFor(() -> logged("onOpen") == 2 && logged("onClosing") == 1);
        long pings = logged("send: {\"action\":\"ping\"}");
        // Moving the main looper's clock by 5 s must log exactly one more ping than was counted
        // just before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(pings + 1, logged("send: {\"action\":\"ping\"}"));

        // With a null prepare result, VpnService.prepare reports consent as already given, so
        // connecting shows no consent screen.
        ShadowVpnService.setPrepareResult(null);
        tab(a, 0);
        waitFor(() -> mmkv.decodeString("node_transfer") != null);
        a.findViewById(R.id.start_server_layout).performClick();
        Intent[] vpn = new Intent[1];
        // Started services are consumed one at a time until a V2RayVpnService start appears; the
        // vpn array lets the lambda hand the intent out.
        waitFor(() -> (vpn[0] = shadowOf(app).getNextStartedService()) != null
                && vpn[0].getComponent().getClassName().equals(V2RayVpnService.class.getName()));
        // Robolectric only records startService calls, so the test creates the service from the
        // captured intent and delivers one start command.
        Robolectric.buildService(V2RayVpnService.class, vpn[0]).create().startCommand(0, 1);
        waitFor(() -> "点击断开".equals(text(a, R.id.server_status_tv)));

        // The membership runs out: package_info exp=true stops the VPN.
        Backend.start().expire(name);
        waitFor(() -> "点击连接".equals(text(a, R.id.server_status_tv)));
        // Two other devices log in: the server's "logout" asks the VPN to stop again.
        long stops = shadowOf(app).getBroadcastIntents().stream().filter(i -> i.getAction().endsWith("STOP_SERVICE")).count();
        Backend.start().loginElsewhere(name, "d2");
        // The backend keeps two device slots: d2 takes the second, and d3 drops the oldest, which
        // is this device, and pushes logout over its socket.
        Backend.start().loginElsewhere(name, "d3");
        waitFor(() -> shadowOf(app).getBroadcastIntents().stream().filter(i -> i.getAction().endsWith("STOP_SERVICE")).count() > stops);
        ws.destroy();
    }
}
