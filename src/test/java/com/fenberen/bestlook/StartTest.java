/*
 * Checks how the app starts: AppStart.launch ends on MainActivity with Home as the nav host's
 * shown fragment and its texts on screen. It also checks that the splash activity starts the main
 * screen only after its delay and only while resumed, and that it does so once.
 */
package com.fenberen.bestlook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.fenberen.bestlook.activities.MainActivity;
import com.fenberen.bestlook.activities.SplashScreenActivity;
import com.fenberen.bestlook.screens.fragments.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The launcher activity from the manifest ends on MainActivity showing Home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherEndsOnHome() throws Exception {
        Activity activity = AppStart.launch();
        assertTrue(activity instanceof MainActivity);
        Fragment host = ((MainActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment shown = ((NavHostFragment) host).getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(shown), shown instanceof HomeFragment);
        // The whole window's view tree dumped as text, so the texts can be searched for anywhere
        // on screen.
        String screen = AppStart.dump(activity.getWindow().getDecorView(), 0);
        View root = shown.requireView();
        assertTrue(screen, screen.contains(activity.getString(R.string.title_home_screen)));
        assertTrue(screen, screen.contains(activity.getString(R.string.desc_home_screen)));
        assertTrue(screen, screen.contains("\"" + activity.getString(R.string.title_home_screen_toolbar) + "\""));
        assertEquals(View.VISIBLE, root.getVisibility());
    }

    @Test
    public void splashOpensTheMainScreenOnceAndNotWhilePaused() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The splash is paused right after setup; two seconds later nothing has been started, so a
        // paused splash does not move on.
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup();
        splash.pause();
        Thread.sleep(2000);
        AppStart.idle();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // Repeated resume and pause cycles still produce exactly one start: the first read finds
        // it and the second finds nothing more.
        splash.resume().pause().resume();
        Thread.sleep(2000);
        AppStart.idle();
        assertNotNull(shadowOf(splash.get()).getNextStartedActivity());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
