/*
 * Drives the app from its launcher. launch prepares StubServer, sets up the splash, waits for the
 * intent the splash starts, and builds MainActivity from that intent. The other test classes reuse
 * it as their entry point. The tests here check the stored visitor login against StubServer and
 * MyApplication, that tapping each tab shows only its own fragment, and that every activity in the
 * manifest can be set up.
 */
package com.torrator.music.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.torrator.music.fb.databinding.ActivityMainBinding;
import com.torrator.music.fb.ui.HomeSplashActivity;
import com.torrator.music.fb.ui.MainActivity;
import com.torrator.music.fb.ui.home.CategoryFragment;
import com.torrator.music.fb.ui.home.HomeFragment;
import com.torrator.music.fb.ui.home.MediaFragment;
import com.torrator.music.fb.ui.mine.MineFragment;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The launcher logs in as a visitor and opens MainActivity, whose four tabs show their pages. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Launches the splash against the stand-in server and returns the MainActivity it opens. */
    public static MainActivity launch() {
        // StubServer is prepared before the splash is created, as every entry point in these tests
        // does.
        Waits.server();
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        // getNextStartedActivity returns null until the splash starts something, so the wait ends
        // with the first intent it starts.
        Intent next = Waits.until(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // MainActivity is built from the splash's own intent, so the extras it carried reach the
        // main screen.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void visitorLoginStoresTheLoginAndEachTabShowsItsPage() {
        MainActivity main = launch();
        SharedPreferences sp = main.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
        assertFalse(sp.getString("token", "").isEmpty());
        assertTrue(StubServer.hasUser(sp.getString("userId", null)));
        assertEquals(sp.getString("userId", null), MyApplication.getUserId());

        ActivityMainBinding binding = (ActivityMainBinding) main.binding;
        Class<?>[] pages = {HomeFragment.class, CategoryFragment.class, MediaFragment.class, MineFragment.class};
        android.view.View[] tabs = {binding.tvTabHome, binding.tvTabCategory, binding.tvTabMedia, binding.tvTabMine};
        // Going from the last tab to the first means each click selects a different tab than the
        // one before it.
        for (int i = 3; i >= 0; i--) {
            tabs[i].performClick();
            Waits.until(() -> true);
            for (int j = 0; j < 4; j++) {
                Fragment page = main.fragments[j];
                // A fragment that has not been created yet counts as not visible. Only the clicked
                // tab's page may be visible.
                assertEquals(i == j, page != null && page.isVisible());
            }
            assertTrue(pages[i].isInstance(main.fragments[i]));
            assertTrue(tabs[i].isSelected());
        }
    }

    @Test
    public void everyManifestActivityIsCreated() throws Exception {
        Waits.server();
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Pins the manifest at twelve activities, so adding or removing one means updating this
        // number.
        assertEquals(12, activities.length);
        for (ActivityInfo info : activities) {
            // Each activity is set up without an intent. The content-view check then catches one
            // whose window never got its content frame.
            Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup().get();
            assertTrue(info.name, activity.getWindow().getDecorView().findViewById(android.R.id.content) != null);
        }
    }
}
