/*
 * Runs the app once as a launcher would, waits up to 30 s for the main layout, then allows about 2
 * s more for later requests. It then prints every text that is shown and on screen, and writes a
 * PNG of the window. Native graphics and a fixed xhdpi phone size make the drawing real pixels at
 * a known size.
 */
package com.ralvanix.network;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.Backend;

/**
 * The README's start command, `mvn test -Dtest=StartApp` (surefire's default includes skip it):
 * starts the backend stand-in, then the app as the launcher does (DeepApplication, then the
 * launcher intent's activity), lets start-up finish, prints the main screen's texts and saves
 * a screenshot of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + Backend.start().base);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class is read from the intent rather than named in code, so it follows
        // whatever the manifest sets.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        View main = activity.findViewById(R.id.main_layout);
        // Unlike the tests, a timeout here does not fail; the output reports the main screen as
        // NOT shown instead.
        for (long end = System.currentTimeMillis() + 30_000;
                main.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        Thread.sleep(2000); // the requests that follow start-up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View root = activity.getWindow().getDecorView();
        System.out.println("main screen " + (main.getVisibility() == View.VISIBLE ? "shown" : "NOT shown") + "; texts:");
        printTexts(root);
        // The bitmap takes the decor view's laid-out size; with the xhdpi qualifier, each dp is 2
        // pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The buildDir system property picks the output folder, defaulting to target under the
        // working directory.
        File png = new File(System.getProperty("buildDir", "target"), "main_screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }

    private static void printTexts(View view) {
        // isShown also catches hidden ancestors. getGlobalVisibleRect returns false when no part
        // of the view lies in the window.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return; // hidden, or off the screen (the pager's other pages)
        }
        // Empty texts are skipped. The recursion is depth-first, so texts print in view-tree
        // order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
