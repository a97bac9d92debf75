/*
 * Checks start-up in two phases. After create alone, the splash layout is visible and the main
 * layout is gone. After start, resume and visible, it polls for up to 20 s, advancing the main
 * looper, until the main layout shows. It then requires the splash to be gone and the tab bar to
 * hold four tabs.
 */
package com.ralvanix.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.ralvanix.network.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.Backend;

/** Start: the launcher intent brings up MainActivity; the splash gives way to the four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherIntentShowsSplashThenMainScreenWithFourTabs() throws Exception {
        Backend.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher intent must name MainActivity, so the splash and the main screen live in
        // the same activity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // Only create() runs here, not setup(), so the splash state can be checked before the
        // activity goes further.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).create();
        Activity activity = controller.get();
        View splash = activity.findViewById(R.id.splash_layout);
        View main = activity.findViewById(R.id.main_layout);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertEquals(View.GONE, main.getVisibility());
        controller.start().resume().visible();

        long end = System.currentTimeMillis() + 20_000;
        while (main.getVisibility() != View.VISIBLE) {
            assertTrue("splash still shown", System.currentTimeMillis() < end);
            // The real sleep lets background replies arrive, and idleFor runs the main-thread work
            // queued meanwhile; a timeout fails with "splash still shown".
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(View.GONE, splash.getVisibility());
        assertEquals(4, ((TabLayout) activity.findViewById(R.id.main_tab_layout)).getTabCount());
    }
}
