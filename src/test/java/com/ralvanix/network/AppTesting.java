package com.ralvanix.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralvanix.network.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import standin.Backend;

/** What the job tests share: the app started as the launcher starts it, and the looper run until it has done something. */
final class AppTesting {
    private AppTesting() {
    }

    /** Idles the main looper until done holds, failing after 20 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The launcher intent's MainActivity against the backend stand-in, once the main screen shows and ready holds. */
    static ActivityController<MainActivity> launchMain(BooleanSupplier ready) throws InterruptedException {
        Backend.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        View main = c.get().findViewById(R.id.main_layout);
        waitFor(() -> main.getVisibility() == View.VISIBLE && ready.getAsBoolean());
        return c;
    }

    /** Posts a form to the backend stand-in, with a user's token or none; answers the body of its 200 answer. */
    static String postForm(String path, String form, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.start().base + path).openConnection();
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
