/*
 * Checks the VPN flow for a user who registers on the backend and whose credentials are then
 * written straight into MMKV. Tapping the home button starts V2RayVpnService; the test creates
 * that service itself and reads the connection state from the status text. One test makes the
 * nodes unreachable and checks that the start waits at least 3 s of clock time and then goes to
 * the transfer server. Another checks that the routing mode and local DNS settings reach the
 * config carried by the start intent; the last parses share links with AngConfigManager and needs
 * no backend.
 */
package com.ralvanix.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ralvanix.network.AppTesting.launchMain;
import static com.ralvanix.network.AppTesting.postForm;
import static com.ralvanix.network.AppTesting.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.ralvanix.network.activity.MainActivity;
import com.ralvanix.network.activity.SettingActivity;
import com.ralvanix.network.dto.ProfileItem;
import com.ralvanix.network.handler.AngConfigManager;
import com.ralvanix.network.handler.MmkvManager;
import com.ralvanix.network.handler.V2RayServiceManager;
import com.ralvanix.network.service.V2RayVpnService;
import com.ralvanix.network.util.Utils;
import com.tencent.mmkv.MMKV;

import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;

import standin.Backend;

/** The home button's connect / transfer / disconnect, the settings that reach the config, share links. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = ShadowTunBuilder.class)
public class VpnTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    /** The V2RayVpnService start the app asked for last, or null; other started services are passed over. */
    private Intent startedVpnService() {
        // Drains the whole queue of started services, so a later call sees only starts made after
        // this one; when there are several VPN starts, the last one is returned.
        Intent found = null;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (V2RayVpnService.class.getName().equals(i.getComponent().getClassName())) found = i;
        }
        return found;
    }

    /** A registered user whose credentials are stored as after a log in, then the main screen. */
    private MainActivity startLoggedIn() throws Exception {
        String name = "vpn" + System.nanoTime();
        // Registration goes to the backend directly. No token is stored here: the launch condition
        // waits until the app holds one, and also node_transfer.
        postForm("api/v1/auth/register", "username=" + name + "&password=pw123456&device_id=d1", null);
        MMKV.defaultMMKV().encode("username", name);
        MMKV.defaultMMKV().encode("password", "pw123456");
        Utils.INSTANCE.setLoginStatus(true);
        ShadowVpnService.setPrepareResult(null); // VPN consent given earlier
        return launchMain(() -> !Utils.INSTANCE.getToken().isEmpty()
                && MMKV.defaultMMKV().decodeString("node_transfer") != null).get();
    }

    @Test
    public void connectsToTheNodeThatAnswersThenDisconnects() throws Exception {
        MainActivity activity = startLoggedIn();
        TextView status = activity.findViewById(R.id.server_status_tv);
        // The first tap connects and a second tap on the same button disconnects.
        activity.findViewById(R.id.start_server_layout).performClick();
        Intent[] started = new Intent[1];
        // While nodes are reachable, the backend's node links point at its listening node socket,
        // so the ping succeeds.
        waitFor(() -> (started[0] = startedVpnService()) != null);
        // The system creates the service for that start.
        Robolectric.buildService(V2RayVpnService.class, started[0]).create().startCommand(0, 1);
        waitFor(() -> "点击断开".contentEquals(status.getText()));

        activity.findViewById(R.id.start_server_layout).performClick();
        waitFor(() -> "点击连接".contentEquals(status.getText()));
    }

    @Test
    public void nodesThatDoNotAnswerFallToTheTransferAfterThreeSeconds() throws Exception {
        MainActivity activity = startLoggedIn();
        // Node links now point at a port that was free and then closed, so every ping fails.
        Backend.start().setNodesReachable(false);
        try {
            TextView status = activity.findViewById(R.id.server_status_tv);
            activity.findViewById(R.id.start_server_layout).performClick();
            // The pings fail at once; the clock moves 100 ms a step until the transfer starts.
            Intent started = null;
            // Each step sleeps 20 ms of real time for background work, then moves the main
            // looper's clock 100 ms; ms is the clock time moved, and the loop fails after 20 s of
            // real time.
            long ms = 0;
            long end = System.currentTimeMillis() + 20000;
            while (started == null) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                ms += 100;
                started = startedVpnService();
                assertTrue("timed out", System.currentTimeMillis() < end);
            }
            // 3000 ms is at least 30 steps of the loop.
            assertTrue("started after " + ms + " ms", ms >= 3000);
            // The link's port is closed; the transfer server's one answers.
            JSONObject server = new JSONObject(started.getStringExtra(V2RayServiceManager.EXTRA_CONFIG))
                    .getJSONArray("outbounds").getJSONObject(0).getJSONObject("settings")
                    .getJSONArray("vnext").getJSONObject(0);
            // Socket throws if nothing listens, so a connect that succeeds shows the config
            // reaches the transfer server (the backend's node socket) and not the closed node
            // port.
            new Socket(server.getString("address"), server.getInt("port")).close();
            Robolectric.buildService(V2RayVpnService.class, started).create().startCommand(0, 1);
            waitFor(() -> "点击断开".contentEquals(status.getText()));
        } finally {
            // The Backend instance is shared by every test in the run, so reachable nodes are put
            // back even when the test fails.
            Backend.start().setNodesReachable(true);
        }
    }

    private JSONObject configTheServiceRuns() throws Exception {
        String link = "vless://6f0b9d4e-1f2a-4c3b-9d8e-7a6b5c4d3e2f@127.0.0.1:4431?type=tcp&security=none#n";
        // Same shape as the backend's node content: a vless link Base64-encoded without line wrap.
        String content = Base64.encodeToString(link.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // startVService is called directly, without the home button.
        V2RayServiceManager.INSTANCE.startVService(app, content, "美国", "美国-1", "", false);
        Intent started = startedVpnService();
        assertNotNull(started);
        return new JSONObject(started.getStringExtra(V2RayServiceManager.EXTRA_CONFIG));
    }

    /**
     * Linear search by tag; an inbound without a tag key makes getString throw JSONException.
     */
    private static boolean hasInbound(JSONObject config, String tag) throws Exception {
        JSONArray inbounds = config.getJSONArray("inbounds");
        for (int i = 0; i < inbounds.length(); i++) {
            if (tag.equals(inbounds.getJSONObject(i).getString("tag"))) return true;
        }
        return false;
    }

    @Test
    public void safeModeAndLocalDnsReachTheConfig() throws Exception {
        MMKV.defaultMMKV().encode("vip_grade", 1);
        // vip_grade is stored before the settings screen is built, so its setup sees it.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Smart mode: local DNS switched on gives the core's DNS inbound.
        settings.findViewById(R.id.routing_smart).performClick();
        // Smart mode, then local DNS switched on: the config must carry the dns-in inbound and
        // routing_mode must be 0.
        settings.findViewById(R.id.local_dns_switch_layout).performClick();
        JSONObject smart = configTheServiceRuns();
        assertTrue(hasInbound(smart, "dns-in"));
        assertEquals(0, MmkvManager.INSTANCE.decodeSettingsInt("routing_mode", -1));

        // Safe mode: preset 2's rules and local DNS off.
        settings.findViewById(R.id.routing_safe).performClick();
        JSONObject safe = configTheServiceRuns();
        assertFalse(hasInbound(safe, "dns-in"));
        JSONArray preset = new JSONArray(new String(app.getAssets().open("routing_preset_2.json").readAllBytes(), StandardCharsets.UTF_8));
        // The expected rules come from the routing_preset_2.json asset and are compared as
        // serialized text, so order and spacing must match too.
        assertEquals(preset.toString(), safe.getJSONObject("routing").getJSONArray("rules").toString());
        assertEquals(2, MmkvManager.INSTANCE.decodeSettingsInt("routing_mode", -1));
    }

    @Test
    public void readsAVmessLinkAndRefusesAnUnreadableOne() {
        String json = "{\"v\":\"2\",\"ps\":\"日本1\",\"add\":\"node.example\",\"port\":\"443\",\"id\":\"b831381d-6324-4d53-ad4f-8cda48b30811\","
                + "\"aid\":\"0\",\"scy\":\"auto\",\"net\":\"ws\",\"host\":\"cdn.example\",\"path\":\"/ray\",\"tls\":\"tls\",\"sni\":\"cdn.example\"}";
        ProfileItem p = AngConfigManager.INSTANCE.getConfig(
                "vmess://" + Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.NO_PADDING | Base64.URL_SAFE));
        assertNotNull(p);
        assertEquals("vmess", p.getConfigType());
        assertEquals("node.example", p.getServer());
        assertEquals(443, p.getServerPort());
        // The vmess id field is exposed as the profile's password.
        assertEquals("b831381d-6324-4d53-ad4f-8cda48b30811", p.getPassword());
        assertEquals("ws", p.getNetwork());
        assertEquals("/ray", p.getPath());
        assertEquals("tls", p.getSecurity());
        assertEquals("日本1", p.getRemarks());

        // Three inputs that must give null rather than throw: a vmess body that is not Base64
        // JSON, a vless link with nothing before the @, and this trojan link.
        assertNull(AngConfigManager.INSTANCE.getConfig("vmess://not base64 json"));
        assertNull(AngConfigManager.INSTANCE.getConfig("vless://@127.0.0.1:443?type=tcp"));
        assertNull(AngConfigManager.INSTANCE.getConfig("trojan://pw@host:443"));
    }
}
