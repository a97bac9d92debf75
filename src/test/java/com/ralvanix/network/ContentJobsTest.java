/*
 * Drives MainActivity under Robolectric against Backend to check the drawer's notices, FAQ, online
 * service, share, about and log-upload items, and the home tab's event dialog and banner. Each
 * test starts from launch(), which waits until start-up has written its answers to MMKV. The tests
 * then tap views and call waitFor, which advances the main looper and sleeps so that background
 * replies can land, until a condition holds. dialog() and rowShows() find results by title or
 * text, so the checks rest on the screen's strings rather than on view positions. MMKV is state
 * the test shares with the app: it reads isReadNotification and clears website_url to steer a
 * second start.
 */
package com.ralvanix.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralvanix.network.activity.MainActivity;
import com.ralvanix.network.activity.NoticeActivity;
import com.ralvanix.network.activity.OnlineActivity;
import com.ralvanix.network.activity.QuestionActivity;
import com.tencent.mmkv.MMKV;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

/** The drawer's notices, FAQ, online service, share / about and log upload; the events on the home tab. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ContentJobsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The default MMKV store, the same one whose keys launch() polls, so the test can read and
     * clear what the app stored.
     */
    private final MMKV mmkv = MMKV.defaultMMKV();

    /**
     * Polls until done holds. Each round first advances the paused main looper's clock by 50 ms so
     * posted and delayed tasks run, then sleeps 20 ms of real time so background threads can
     * reply. It fails with "timed out" after 20 s of wall-clock time. The condition is checked
     * before the deadline, so a condition already true returns without failing.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The launcher intent's MainActivity, once the start-up requests have stored their answers. */
    private ActivityController<MainActivity> launch() throws InterruptedException {
        // Started before the activity is built, so the requests made in onCreate find a server.
        Backend.start();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        View main = c.get().findViewById(R.id.main_layout);
        // Waiting on the layout alone could return before the three keys are stored, and the tests
        // read data that start-up fetched; all four conditions must hold together.
        waitFor(() -> main.getVisibility() == View.VISIBLE && mmkv.decodeString("website_url") != null
                && mmkv.decodeString("question") != null && mmkv.decodeString("oldMessages") != null);
        return c;
    }

    /** The dialog on screen with this title, or null. */
    private static Dialog dialog(String title) {
        // Scans every dialog Robolectric recorded as shown and skips those no longer showing.
        // contentEquals compares the title's CharSequence without a toString. If two showing
        // dialogs share a title, the first in the list is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.isShowing() ? d.findViewById(R.id.title) : null;
            if (t != null && title.contentEquals(t.getText())) return d;
        }
        return null;
    }

    /** Taps a drawer item and starts the screen it asked for. */
    private static <T extends Activity> T open(MainActivity main, int item, Class<T> screen) {
        main.findViewById(item).performClick();
        // getNextStartedActivity removes the intent it returns, so each tap's intent can be read
        // only once. If the tap started nothing, next is null and the test errors.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Robolectric records the intent but does not start the screen; building the activity from
        // that intent runs the screen through create, start and resume.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Whether a row of the list shows this text in the view with this id. */
    private static boolean rowShows(RecyclerView list, int id, String text) {
        // Only laid-out children are checked, so rows past the list's end never match. Rows whose
        // view is GONE or INVISIBLE do not count, which lets a test wait for an FAQ answer to
        // actually show.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null && t.getVisibility() == View.VISIBLE && text.contentEquals(t.getText())) return true;
        }
        return false;
    }

    @Test
    public void noticesShowTheMessagesAndTheDotMarksNewOnes() throws Exception {
        ActivityController<MainActivity> c = launch();
        MainActivity main = c.get();
        // The home screen's unread dot, looked up before the notices screen is opened.
        View dot = main.findViewById(R.id.read_status_tip);
        NoticeActivity notices = open(main, R.id.notice_layout, NoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.notice_recyclerview);
        waitFor(() -> rowShows(list, R.id.tv_notify_content, "欢迎使用，新用户注册即送30分钟会员。"));
        // Pausing and resuming MainActivity makes it show the dot state again; after the notices
        // were seen, the dot must be gone.
        c.pause().resume();
        assertEquals(View.GONE, dot.getVisibility());

        // The nanoTime suffix makes the notice text differ on every run, so it is never one the
        // app has already seen.
        Backend.start().addMessage("维护通知", "今晚维护" + System.nanoTime());
        c.pause().resume(); // the home tab fetches the messages again
        // The flag turns false once the refetched messages include the unseen one; the next resume
        // must then show the dot again.
        waitFor(() -> !mmkv.decodeBool("isReadNotification"));
        c.pause().resume();
        assertEquals(View.VISIBLE, dot.getVisibility());
    }

    @Test
    public void faqListsTheQuestionsAndOpensAnAnswer() throws Exception {
        QuestionActivity faq = open(launch().get(), R.id.common_question, QuestionActivity.class);
        RecyclerView list = faq.findViewById(R.id.question_recyclerview);
        // Backend serves three questions. The second row's answer starts hidden, and clicking the
        // row must reveal its text.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.answerTextView).getVisibility());
        list.getChildAt(1).performClick();
        waitFor(() -> rowShows(list, R.id.answerTextView, "最多两台，第三台登录时最早的设备下线。"));
    }

    @Test
    public void onlineServiceLoadsTheServerUrl() throws Exception {
        OnlineActivity online = open(launch().get(), R.id.online_service_layout, OnlineActivity.class);
        WebView web = online.findViewById(R.id.webview);
        // Only the prefix is checked: the base, then service/?t=, with t's value left open.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(Backend.start().base + "service/?t="));
    }

    @Test
    public void shareCopiesAndSendsTheTextAndAboutOpensTheWebsite() throws Exception {
        MainActivity main = launch().get();
        // The expected share text is a fixed sentence followed by Backend's base plus site/. The
        // same text must appear in the dialog, on the clipboard and in the send intent.
        String text = "最好用的加速器！下载地址：" + Backend.start().base + "site/";
        main.findViewById(R.id.share_layout).performClick();
        waitFor(() -> dialog("推荐文案") != null);
        assertEquals(text, ((TextView) dialog("推荐文案").findViewById(R.id.content)).getText().toString());
        // The left button copies the text to the clipboard.
        dialog("推荐文案").findViewById(R.id.btn_left).performClick();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clip.getPrimaryClip().getItemAt(0).getText().toString());

        // The dialog is opened again to test the right button, which sends the text.
        main.findViewById(R.id.share_layout).performClick();
        waitFor(() -> dialog("推荐文案") != null);
        dialog("推荐文案").findViewById(R.id.btn_right).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, and that intent carries the
        // text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));

        // About shows no dialog; it fires a VIEW intent for the same site/ address.
        main.findViewById(R.id.about_layout).performClick();
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, about.getAction());
        assertEquals(Backend.start().base + "site/", about.getDataString());
    }

    @Test
    public void logUploadSendsTheAppLog() throws Exception {
        MainActivity main = launch().get();
        Backend b = Backend.start();
        // Uploads already recorded are skipped by index, so only requests made after this tap are
        // inspected.
        int before = b.uploads.size();
        main.findViewById(R.id.log_layout).performClick();
        waitFor(() -> dialog("上传日志") != null);
        dialog("上传日志").findViewById(R.id.btn_right).performClick();
        waitFor(() -> dialog("日志上传成功") != null);
        String sent = null;
        // Each entry is a request path, a space, then the body. If several log posts appear, the
        // last one is kept.
        for (String u : b.uploads.subList(before, b.uploads.size())) if (u.startsWith("/api/v1/auth/log ")) sent = u;
        // The log holds the app's own lines, e.g. start-up's TXT lookup.
        assertTrue(sent, URLDecoder.decode(sent, "UTF-8").contains("initA: TXT"));
    }

    @Test
    public void eventDialogInItsWindowNoMoreTodayAndTheBanner() throws Exception {
        ActivityController<MainActivity> c = launch();
        MainActivity main = c.get();
        // The event dialog is awaited because it comes after start-up's requests; of the two
        // events, only the one in its time window may show.
        waitFor(() -> dialog("会员折扣活动") != null);
        assertNull(dialog("国庆活动")); // its window is over
        View banner = main.findViewById(R.id.main_top_event_layout);
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals("会员折扣活动进行中", ((TextView) main.findViewById(R.id.event_tv)).getText().toString());

        Dialog event = dialog("会员折扣活动");
        ((CheckBox) event.findViewById(R.id.cb_no_more_today)).setChecked(true);
        // With no-more-today checked, the right button closes the dialog and moves the pager to
        // page index 2.
        event.findViewById(R.id.btn_right).performClick();
        waitFor(() -> ((ViewPager) main.findViewById(R.id.main_list_view)).getCurrentItem() == 2);
        assertFalse(event.isShowing());
        // The first activity is torn down fully, so the next launch() is a fresh start.
        c.pause().stop().destroy();

        mmkv.remove("website_url"); // stored again once the second start's requests are answered
        // launch() waits on website_url, so clearing it above makes this wait cover the second
        // start's requests rather than return on the old value.
        MainActivity again = launch().get();
        View banner2 = again.findViewById(R.id.main_top_event_layout);
        waitFor(() -> banner2.getVisibility() == View.VISIBLE);
        // The banner still shows, but the no-more-today choice stored earlier keeps the event
        // dialog from appearing again.
        assertNull(dialog("会员折扣活动"));
    }
}
