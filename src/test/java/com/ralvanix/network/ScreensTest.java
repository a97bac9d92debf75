/*
 * Checks that MainActivity's four tabs each page to their own fragment, that the view model's
 * logout resets the login label, and that SelectAppActivity keeps per-app proxy choices across a
 * restart. Tests launch through AppTesting.launchMain with an always-true condition, so they need
 * nothing from start-up beyond the screen itself. waitFor(() -> true) is used after each action,
 * and with that condition each call returns after its first check. The app picker test installs a
 * fake package with a fixed label so its row can be found by name.
 */
package com.ralvanix.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ralvanix.network.AppTesting.launchMain;
import static com.ralvanix.network.AppTesting.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralvanix.network.activity.MainActivity;
import com.ralvanix.network.fragment.MemberFragment;
import com.ralvanix.network.fragment.UserFragment;
import com.ralvanix.network.handler.MmkvManager;
import com.ralvanix.network.ui.LineFragment;
import com.ralvanix.network.ui.MainFragment;
import com.ralvanix.network.ui.SelectAppActivity;
import com.ralvanix.network.util.Utils;
import com.ralvanix.network.viewmodel.MainViewModel;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


/** MainActivity's pages, the per-app proxy picks, and the logged-out signal. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ScreensTest {

    @Test
    public void tabsPageToTheirFragments() throws InterruptedException {
        MainActivity activity = launchMain(() -> true).get();
        TabLayout tabs = activity.findViewById(R.id.main_tab_layout);
        ViewPager pager = activity.findViewById(R.id.main_list_view);
        Class<?>[] pages = {MainFragment.class, LineFragment.class, MemberFragment.class, UserFragment.class};
        assertEquals(4, tabs.getTabCount());
        // Tabs are visited from last to first. The pager starts on page 0, so selecting tab 0
        // first would change nothing; going backwards makes every selection a real page change.
        for (int i = pages.length - 1; i >= 0; i--) {
            tabs.getTabAt(i).select();
            waitFor(() -> true);
            assertEquals(i, pager.getCurrentItem());
            // Only the page on screen is resumed.
            Fragment shown = null;
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f.isResumed()) {
                    // A second resumed fragment fails here. If none is resumed, shown stays null
                    // and the class check throws.
                    assertNull(shown);
                    shown = f;
                }
            }
            assertEquals(pages[i], shown.getClass());
        }
    }

    @Test
    public void loggedOutStateReachesMainActivity() throws InterruptedException {
        MainActivity activity = launchMain(() -> true).get();
        TextView loginTv = activity.findViewById(R.id.login_status_tv);
        // A name is put in the label first, so the check below proves that logout rewrote it to
        // the default string.
        loginTv.setText("alice");
        // What the me tab does on a successful log out.
        Utils.INSTANCE.clearUserInform();
        // ViewModelProvider on the activity returns the view model held in the activity's own
        // store, so logout() runs on the instance the activity created.
        new ViewModelProvider(activity).get(MainViewModel.class).logout();
        waitFor(() -> true);
        assertEquals(activity.getString(R.string.login_status_tv), loginTv.getText().toString());
    }

    private static View appRow(SelectAppActivity activity, String label) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A one-element array, because the lambda can only assign through an effectively final
        // reference. If several rows match, the last one wins.
        View[] row = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.name);
                if (name != null && label.contentEquals(name.getText())) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        return row[0];
    }

    @Test
    public void chosenAppsAreKeptAndReadBack() throws InterruptedException {
        PackageInfo info = new PackageInfo();
        info.packageName = "org.example.browser";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // nonLocalizedLabel makes the label load as Browser without any resources, so the row can
        // be matched by name.
        info.applicationInfo.nonLocalizedLabel = "Browser";
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).installPackage(info);

        ActivityController<SelectAppActivity> first = Robolectric.buildActivity(SelectAppActivity.class).setup();
        appRow(first.get(), "Browser").performClick();
        // The first picker is destroyed before the stored set is read, so the choice has to be
        // saved by the click or by teardown.
        first.pause().stop().destroy();
        assertTrue(MmkvManager.INSTANCE.decodeSettingsStringSet("pref_per_app_proxy_set").contains("org.example.browser"));

        SelectAppActivity second = Robolectric.buildActivity(SelectAppActivity.class).setup().get();
        // A fresh picker must read the stored set back and show the row already checked.
        CheckBox box = appRow(second, "Browser").findViewById(R.id.check_box);
        assertTrue(box.isChecked());
    }
}
