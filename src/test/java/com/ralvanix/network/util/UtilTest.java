/*
 * Tests the app's request helpers, AES decryption, URL walking and log upload against Backend,
 * with a lifecycle owner held in RESUMED. setUp starts the backend, initializes MMKV and stores
 * the backend's base URL under FIRST_A before each test. await runs one request and turns the main
 * looper until its callback gives a string, so each test reads the backend's JSON reply, in which
 * code 1000 is success.
 */
package com.ralvanix.network.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.ralvanix.network.handler.PostCallback;
import com.tencent.mmkv.MMKV;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UtilTest {

    private final Owner owner = new Owner();
    private Backend backend;

    /**
     * A LifecycleOwner that is RESUMED from construction and does not change state during a test.
     */
    static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Before
    public void setUp() {
        // Each call to start also sets ralvanix.dns to the backend's DNS port.
        backend = Backend.start();
        // MMKV must be initialized before defaultMMKV is used on the next line.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MMKV.defaultMMKV().encode("FIRST_A", backend.base);
    }

    /** Runs a request and waits (on the main looper) for its callback. */
    private static String await(Consumer<PostCallback> call) throws Exception {
        // The callback runs on the main looper, so the loop idles it every 5 ms until out[0] is
        // set or 15 s pass; a callback that delivers null counts as no callback.
        String[] out = new String[1];
        call.accept(result -> out[0] = result);
        long end = System.currentTimeMillis() + 15_000;
        while (out[0] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertNotNull("no callback", out[0]);
        return out[0];
    }

    @Test
    public void registerLoginAndTokenNameTheUser() throws Exception {
        String user = "u" + System.nanoTime(), device = Utils.INSTANCE.getDeviceID();
        JSONObject reg = new JSONObject(await(cb -> Requests.INSTANCE.register(owner, user, "pw1", device, cb)));
        assertEquals(1000, reg.getInt("code"));
        JSONObject login = new JSONObject(await(cb -> Requests.INSTANCE.login(owner, user, "pw1", device, "001", "2.1", Utils.INSTANCE.getIP(), true, cb)));
        assertEquals(1000, login.getInt("code"));
        // The login data is encrypted; one-argument decrypt gives the JSON object holding name and
        // token.
        JSONObject data = (JSONObject) AESCrypto.decrypt(login.getString("data"));
        assertEquals(user, data.getString("name"));
        Utils.INSTANCE.setLoginStatus(true);
        // The stored token is what modifyPwd relies on, as it sends no user name.
        Utils.INSTANCE.setToken(data.getString("token"));

        // modifyPwd names no user: the stored token does.
        assertEquals(1000, new JSONObject(await(cb -> Requests.INSTANCE.modifyPwd(owner, "pw2", cb))).getInt("code"));
        JSONObject again = new JSONObject(await(cb -> Requests.INSTANCE.login(owner, user, "pw2", device, "001", "2.1", "", true, cb)));
        assertEquals(1000, again.getInt("code"));

        // clearUserInform resets both the login status and the token.
        Utils.INSTANCE.clearUserInform();
        assertFalse(Utils.INSTANCE.getLoginStatus());
        assertEquals("", Utils.INSTANCE.getToken());
    }

    @Test
    public void decryptsWhatTheBackendEncrypts() throws Exception {
        JSONObject obj = (JSONObject) AESCrypto.decrypt(Backend.encrypt("{\"a\":1}", AESCrypto.KEY));
        assertEquals(1, obj.getInt("a"));
        // decrypt gives a JSONObject or a JSONArray depending on the text; the two-argument form
        // takes the key explicitly.
        JSONArray arr = (JSONArray) AESCrypto.decrypt(Backend.encrypt("[1,2]", "08090a0b0c0d0e0f"), "08090a0b0c0d0e0f");
        assertEquals(2, arr.length());
    }

    @Test
    public void wrongKeyOrMalformedDataThrow() {
        String data = Backend.encrypt("{\"a\":1}", AESCrypto.KEY);
        // The same ciphertext under another key must throw rather than return anything.
        assertThrows(Exception.class, () -> AESCrypto.decrypt(data, "08090a0b0c0d0e0f"));
        assertThrows(Exception.class, () -> AESCrypto.decrypt("not base64 ###"));
    }

    @Test
    public void txtLookupAsksTheConfiguredResolver() throws Exception {
        JSONObject txt = new JSONObject(A.queryA("txt.example"));
        // The backend's DNS server answers txt.example with a TXT record whose JSON has A set to
        // the backend's base URL.
        assertEquals(backend.base, txt.getString("A"));
    }

    @Test
    public void urlProviderWalksAndItsFirstAddressAnswersUpdateInfo() throws Exception {
        UrlProvider provider = new UrlProvider();
        String first = provider.getNextUrl();
        assertEquals(backend.base + "api/v1/app/version", first);
        // The second URL differs from the first, and the fourth call comes back to the first.
        assertFalse(first.equals(provider.getNextUrl()));
        provider.getNextUrl();
        assertEquals(first, provider.getNextUrl());

        String info = await(cb -> Requests.INSTANCE.updateData(owner, first, cb));
        // The version reply is encrypted with a separate update key; its JSON always carries
        // message, which is true only when an update is published.
        assertTrue(new JSONObject(AESCrypto.decrypt(info, "08090a0b0c0d0e0f").toString()).has("message"));
    }

    @Test
    public void failedAddressAnswersMinusOne() throws Exception {
        int port;
        // The socket is opened and closed at once, so nothing listens on this port when the
        // request is made.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        String dead = "http://127.0.0.1:" + port + "/api/v1/app/version";
        // A failed connection reaches the callback as the string -1, not as an exception.
        assertEquals("-1", await(cb -> Requests.INSTANCE.updateData(owner, dead, cb)));
    }

    @Test
    public void appLogLinesReachTheUploadedLog() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "host-log.txt");
        String oldSetting = System.getProperty("robolectric.logging");
        PrintStream oldStream = ShadowLog.stream;
        // What robolectric.logging=<file> makes this host do: android.util.Log lines go to that file.
        System.setProperty("robolectric.logging", file.getAbsolutePath());
        // ShadowLog.stream and robolectric.logging are both pointed at the file; the finally block
        // puts both back so later tests log as before.
        ShadowLog.stream = new PrintStream(new FileOutputStream(file), true);
        try {
            // The recorder is started before the marker is logged, so the marker line is written
            // after it starts.
            LogcatRecorder.INSTANCE.start(RuntimeEnvironment.getApplication());
            String marker = "marker" + System.nanoTime();
            Log.d("com.ralvanix.network", marker);
            JSONObject answer = new JSONObject(await(cb -> Utils.INSTANCE.uploadLogNow(owner, cb)));
            assertEquals(1000, answer.getInt("code"));
            // The backend records each upload as path, a space and the body; the log must go to
            // /api/v1/auth/log and contain the marker.
            assertTrue(backend.uploads.stream().anyMatch(u -> u.startsWith("/api/v1/auth/log ") && u.contains(marker)));
        } finally {
            ShadowLog.stream = oldStream;
            if (oldSetting == null) System.clearProperty("robolectric.logging");
            else System.setProperty("robolectric.logging", oldSetting);
        }
    }
}
