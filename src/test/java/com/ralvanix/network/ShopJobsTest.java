/*
 * Exercises the shop end to end against Backend: picking a line on the lines tab, plan prices on
 * the member tab, checkout in PayActivity, and the USDT path in UPayActivity. start() registers a
 * new account through the API. For a super member it also logs in, orders a plan with the returned
 * token and has Backend mark that order paid. It then seeds MMKV with the credentials and login
 * flag, launches MainActivity and waits for the drawer to show the matching member level. The
 * tests open tabs with tab(), read views with text() and wait for dialogs by title. Between clicks
 * they change payment state on Backend with markPaid or setOrderStatus.
 */
package com.ralvanix.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ralvanix.network.AppTesting.launchMain;
import static com.ralvanix.network.AppTesting.postForm;
import static com.ralvanix.network.AppTesting.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralvanix.network.activity.MainActivity;
import com.ralvanix.network.activity.PayActivity;
import com.ralvanix.network.activity.UPayActivity;
import com.ralvanix.network.handler.V2RayServiceManager;
import com.ralvanix.network.service.V2RayVpnService;
import com.ralvanix.network.util.AESCrypto;
import com.ralvanix.network.util.Utils;
import com.tencent.mmkv.MMKV;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/**
 * Lines, membership plans, checkout and the USDT payment, driven from the main screen's tabs, on a
 * phone-sized screen (the default one leaves the checkout room for two channels).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h800dp")
public class ShopJobsTest {

    /**
     * JUnit builds a new instance for each test, so Backend.start() runs once per test.
     */
    private final Backend b = Backend.start();

    /** A registered member (super: bought a super plan this test marked paid), logged in, on the main screen. */
    private MainActivity start(boolean superMember) throws Exception {
        // The nanoTime suffix gives each test a new account. pw holds the shared tail of the form:
        // the password and a device id.
        String name = "shop" + System.nanoTime(), pw = "&password=pw123456&device_id=d1";
        postForm("api/v1/auth/register", "username=" + name + pw, null);
        if (superMember) {
            // The login reply's data field is AES-encrypted; decrypting it gives a JSON object
            // whose token authorizes the order request.
            String login = new JSONObject(postForm("api/v1/auth/login", "username=" + name + pw, null)).getString("data");
            postForm("api/v1/order/create", "item_index=4", ((JSONObject) AESCrypto.decrypt(login)).getString("token"));
            // lastOrderNo names the order just created, and marking it paid is what makes this
            // account a super member.
            b.markPaid(b.lastOrderNo());
        }
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("username", name);
        mmkv.encode("password", "pw123456");
        // As an earlier start stored it: the lines page loads before start-up asks for this address.
        mmkv.encode("node_name_url", b.base + "api/v1/?");
        // Credentials and the login flag are stored before launch, so start-up runs as for a
        // logged-in user.
        Utils.INSTANCE.setLoginStatus(true);
        // launch returns only once node_transfer is stored and isStartNewEvent is true.
        MainActivity a = launchMain(() -> mmkv.decodeString("node_transfer") != null
                && Utils.INSTANCE.isStartNewEvent()).get();
        TextView label = a.findViewById(R.id.drawer_member_show_tv);
        String shown = superMember ? "超级会员" : "普通会员";
        // The drawer label follows the login answer, so matching it shows that the member level
        // from Backend reached the UI.
        waitFor(() -> shown.contentEquals(label.getText()));
        return a;
    }

    /**
     * index selects the tab, list names the RecyclerView on that page, and rows is the expected
     * adapter count. The adapter null check keeps the wait from throwing before the page binds.
     */
    private static RecyclerView tab(MainActivity a, int index, int list, int rows) throws InterruptedException {
        ((TabLayout) a.findViewById(R.id.main_tab_layout)).getTabAt(index).select();
        RecyclerView view = a.findViewById(list);
        // Rows past the screen's end are not laid out.
        waitFor(() -> view.getAdapter() != null && view.getAdapter().getItemCount() == rows && view.getChildCount() > 3);
        return view;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String toast() {
        // The app's toasts use a custom view, so the text is read from its message_text_view
        // rather than from the toast's own text.
        return text(ShadowToast.getLatestToast().getView(), R.id.message_text_view);
    }

    private static Dialog dialog(String title) throws InterruptedException {
        // Only the latest dialog is checked, so an older dialog with the same title does not
        // count.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title)));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void superMemberPicksALineAndHomeReconnectsThroughIt() throws Exception {
        MainActivity a = start(true);
        RecyclerView lines = tab(a, 1, R.id.line_recyclerView, 5);
        String[] names = {"智能选择", "美国", "日本", "香港", "新加坡"};
        for (int i = 0; i < names.length; i++) assertEquals(names[i], text(lines.getChildAt(i), R.id.line_name));
        // Before any pick, the first entry (智能选择) is the checked one.
        assertTrue(((CheckBox) lines.getChildAt(0).findViewById(R.id.line_check)).isChecked());

        // Index 2 is 日本. A super member's tap moves the pager to page 0 and shows a reconnect
        // toast.
        lines.getChildAt(2).performClick();
        waitFor(() -> ((ViewPager) a.findViewById(R.id.main_list_view)).getCurrentItem() == 0);
        assertEquals("更换成功，正在重新连接", toast());
        assertEquals("日本", text(a, R.id.tv_region));
        Intent[] started = new Intent[1];
        // Each call takes the next started service. Services for other classes are dropped until
        // one targets V2RayVpnService, and that one must carry the chosen line in EXTRA_SESSION.
        waitFor(() -> (started[0] = shadowOf(a.getApplication()).getNextStartedService()) != null
                && V2RayVpnService.class.getName().equals(started[0].getComponent().getClassName()));
        assertEquals("日本", started[0].getStringExtra(V2RayServiceManager.EXTRA_SESSION));
        assertTrue(((CheckBox) lines.getChildAt(2).findViewById(R.id.line_check)).isChecked());
    }

    @Test
    public void plainMemberCannotPickALine() throws Exception {
        MainActivity a = start(false);
        RecyclerView lines = tab(a, 1, R.id.line_recyclerView, 5);
        // A plain member's tap is refused: nothing is stored under select_server, the pager stays
        // on the lines page (1) and the first entry stays checked.
        lines.getChildAt(1).performClick();
        assertEquals("超级会员才可以使用，请升级为超级会员", toast());
        assertNull(MMKV.defaultMMKV().decodeString("select_server"));
        assertEquals(1, ((ViewPager) a.findViewById(R.id.main_list_view)).getCurrentItem());
        assertTrue(((CheckBox) lines.getChildAt(0).findViewById(R.id.line_check)).isChecked());
    }

    /** The member tab's plans with the event prices; tapping "超级月卡" opens the checkout for it. */
    private PayActivity checkout(MainActivity a) throws Exception {
        // Six plans; the one at index 3 is 超级月卡, showing the event price 24 against the original
        // ¥30.
        RecyclerView plans = tab(a, 2, R.id.vip_recyclerView, 6);
        View card = plans.getChildAt(3);
        assertEquals("超级月卡", text(card, R.id.vip_service_type));
        assertEquals("24", text(card, R.id.vip_price));
        assertEquals("¥30", text(card, R.id.vip_original_price));
        card.performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        return Robolectric.buildActivity(PayActivity.class, pay).setup().get();
    }

    @Test
    public void plansShowTheEventPricesAndOpenTheirCheckout() throws Exception {
        PayActivity pay = checkout(start(false));
        assertEquals("超级月卡", text(pay, R.id.text_pay_type));
        // The checkout shows the list price, RMB 30, not the event price of 24 shown on the card.
        assertEquals("RMB 30", text(pay, R.id.text_pay_price));
    }

    @Test
    public void checkoutOpensThePayAddressAndAPaidOrderRefreshesHome() throws Exception {
        MainActivity a = start(false);
        PayActivity pay = checkout(a);
        RecyclerView channels = pay.findViewById(R.id.recycler_pay_channel_list);
        // The channel list must show three rows; the row at index 1 is 微信支付.
        waitFor(() -> channels.getChildCount() == 3);
        assertEquals("微信支付", text(channels.getChildAt(1), R.id.pay_tv));
        pay.findViewById(R.id.btn_confirm_pay).performClick();
        Dialog ask = dialog("支付订单");
        String order = b.lastOrderNo();
        // Confirming creates an order on Backend, opens its pay address (base, then pay/, then the
        // order number) and shows the 支付订单 dialog.
        assertEquals(b.base + "pay/" + order, shadowOf(pay).getNextStartedActivity().getDataString());

        // Marked paid before the dialog's confirm, so the status query that follows finds it paid.
        b.markPaid(order);
        ask.findViewById(R.id.btn_right).performClick();
        dialog("购买成功").findViewById(R.id.btn_right).performClick();
        assertTrue(pay.isFinishing());
        // PaymentSuccessEvent: the home tab logs in again and shows the plan bought.
        waitFor(() -> "超级会员".contentEquals(((TextView) a.findViewById(R.id.drawer_member_show_tv)).getText()));
    }

    @Test
    public void usdtPaymentShowsQrCountdownAndChecksTheOrder() throws Exception {
        PayActivity pay = checkout(start(false));
        RecyclerView channels = pay.findViewById(R.id.recycler_pay_channel_list);
        waitFor(() -> channels.getChildCount() == 3);
        channels.getChildAt(2).performClick();
        // Choosing the USDT channel, at index 2, changes the shown price to USDT 4.3.
        assertEquals("USDT 4.3", text(pay, R.id.text_pay_price));
        pay.findViewById(R.id.btn_confirm_pay).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(pay).getNextStartedActivity()) != null);
        // UPayActivity is built from the started intent, which carries the uAddress and
        // orderNumber extras.
        UPayActivity u = Robolectric.buildActivity(UPayActivity.class, next[0]).setup().get();
        String address = text(u, R.id.tv_address);
        assertEquals(next[0].getStringExtra("uAddress"), address);
        assertEquals(u.getString(R.string.u_price_show, "4.3"), text(u, R.id.u_price));

        // The QR code reads back as the address.
        ImageView qr = u.findViewById(R.id.iv_qrcode);
        // The drawable's pixels are decoded with ZXing; matching text proves the QR code encodes
        // the address shown.
        Bitmap bm = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] px = new int[bm.getWidth() * bm.getHeight()];
        bm.getPixels(px, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
        assertEquals(address, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bm.getWidth(), bm.getHeight(), px)))).getText());

        View check = u.findViewById(R.id.btn_check_payment);
        assertEquals(View.GONE, check.getVisibility());
        // Advancing the looper clock by 3 s runs the countdown. The pattern accepts 14:56 or
        // 14:57, one second of slack for where the first tick lands. The check-payment button must
        // be visible by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String left = text(u, R.id.tv_countdown);
        assertTrue(left, left.matches("剩余时间: 14:5[67]"));
        assertEquals(View.VISIBLE, check.getVisibility());

        // A long press on the address copies it to the clipboard.
        u.findViewById(R.id.tv_address).performLongClick();
        assertEquals(address, u.getSystemService(ClipboardManager.class)
                .getPrimaryClip().getItemAt(0).getText().toString());

        qr.performClick();
        Dialog full = ShadowDialog.getLatestDialog();
        ImageView big = full.findViewById(R.id.iv_full_qrcode);
        // Tapping the QR code opens a full-size dialog holding the same bitmap. A long press then
        // saves it, which is checked through the PNG MIME type of the first MediaStore insert.
        assertEquals(bm, ((BitmapDrawable) big.getDrawable()).getBitmap());
        big.performLongClick();
        assertEquals("二维码已保存至相册", toast());
        assertEquals("image/png", shadowOf(u.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        full.dismiss();

        String order = next[0].getStringExtra("orderNumber");
        // With the order at status 1, checking leads to the 正在查询 dialog rather than 购买成功.
        b.setOrderStatus(order, 1);
        check.performClick();
        dialog("支付订单").findViewById(R.id.btn_right).performClick();
        dialog("正在查询").findViewById(R.id.btn_right).performClick();

        // After markPaid, the same check ends in 购买成功, and confirming closes UPayActivity.
        b.markPaid(order);
        check.performClick();
        dialog("支付订单").findViewById(R.id.btn_right).performClick();
        dialog("购买成功").findViewById(R.id.btn_right).performClick();
        assertTrue(u.isFinishing());
    }
}
