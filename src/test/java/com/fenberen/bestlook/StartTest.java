package com.fenberen.bestlook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.fenberen.bestlook.activities.MainActivity;
import com.fenberen.bestlook.screens.fragments.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: the launcher activity from the manifest ends on MainActivity showing Home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherEndsOnHome() throws Exception {
        Activity activity = AppStart.launch();
        assertTrue(activity instanceof MainActivity);
        Fragment host = ((MainActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment shown = ((NavHostFragment) host).getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(shown), shown instanceof HomeFragment);
        String screen = AppStart.dump(activity.getWindow().getDecorView(), 0);
        View root = shown.requireView();
        assertTrue(screen, screen.contains(activity.getString(R.string.title_home_screen)));
        assertTrue(screen, screen.contains(activity.getString(R.string.desc_home_screen)));
        assertTrue(screen, screen.contains("\"" + activity.getString(R.string.title_home_screen_toolbar) + "\""));
        assertEquals(View.VISIBLE, root.getVisibility());
    }
}
