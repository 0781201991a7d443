/*
 * Robolectric tests for the menu opened from Home's toolbar. Each row is found by its label text
 * and clicked, then the action and data of the Intent the activity starts are checked. Other test
 * classes use the helpers here too: shown gives the fragment currently on screen. Every click is
 * followed by idling the main looper, so navigation and intent starts complete before the check.
 */
package com.fenberen.bestlook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.databinding.HomeBinding;
import app.ui.databinding.MenuBinding;

import com.fenberen.bestlook.activities.MainActivity;
import com.fenberen.bestlook.screens.fragments.HomeFragment;
import com.fenberen.bestlook.screens.fragments.MenuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menu opens from Home's toolbar and each row starts its intent. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    static Fragment shown(Activity activity) {
        // The NavHostFragment's child manager marks the current destination as its primary
        // navigation fragment, so this returns the screen on show; the cast needs a MainActivity.
        NavHostFragment host = (NavHostFragment) ((MainActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static void clickText(Fragment fragment, int text) {
        View view = find(fragment.requireView(), fragment.getString(text));
        // Fails with the label as its message when no view shows that exact text.
        assertNotNull(fragment.getString(text), view);
        view.performClick();
        AppStart.idle();
    }

    static View find(View view, String text) {
        // Depth-first: a view is checked before its children, and the first match in child order
        // wins. contentEquals compares characters, so styled text still matches a plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static Activity openMenu() throws Exception {
        Activity activity = AppStart.launch();
        Fragment home = shown(activity);
        assertTrue(home instanceof HomeFragment);
        ((HomeBinding) DataBindingUtil.getBinding(home.requireView())).mToolbar.rightActionIcon.performClick();
        AppStart.idle();
        assertTrue(String.valueOf(shown(activity)), shown(activity) instanceof MenuFragment);
        return activity;
    }

    static Intent next(Activity activity) {
        // Robolectric hands out started intents in order and removes each one it returns, so each
        // click's intent is read once; it returns null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuRowsStartTheirIntentsAndCloseReturnsHome() throws Exception {
        Activity activity = openMenu();
        Fragment menu = shown(activity);

        clickText(menu, R.string.label_rate);
        Intent rate = next(activity);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.fenberen.bestlook", rate.getDataString());

        clickText(menu, R.string.label_contact_support);
        // Support starts a wrapper intent that carries the mail intent under EXTRA_INTENT.
        Intent mail = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@company.example", mail.getDataString());
        assertEquals("support@company.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        clickText(menu, R.string.title_privacy_policy);
        assertEquals("https://www.company.example/privacy-policy", next(activity).getDataString());
        // Clicking the same row a second time must start another intent.
        clickText(menu, R.string.title_privacy_policy);
        assertEquals("https://www.company.example/privacy-policy", next(activity).getDataString());
        clickText(menu, R.string.title_terms_of_use);
        assertEquals("https://www.company.example/terms-of-use", next(activity).getDataString());

        // a normal permission from the manifest, granted on install
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        clickText(menu, R.string.label_share_with_friends);
        Intent chooser = null;
        // Share starts its intent asynchronously, so this polls up to 100 times, 50 ms apart
        // (about 5 seconds), idling the looper each time until an intent shows up.
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(50);
            AppStart.idle();
            chooser = next(activity);
        }
        assertNotNull("no share sheet", chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only checks that the shared text starts with http.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).startsWith("http"));

        ((MenuBinding) DataBindingUtil.getBinding(menu.requireView())).mToolbar.rightActionIcon.performClick();
        AppStart.idle();
        // On the menu, the toolbar's right icon closes it and Home is shown again.
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void backKeyOnMenuShowsHomeAndKeepsTheAppOpen() throws Exception {
        Activity activity = openMenu();
        // Back from the menu pops to Home, and the activity must not finish.
        activity.onBackPressed();
        AppStart.idle();
        assertTrue(String.valueOf(shown(activity)), shown(activity) instanceof HomeFragment);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rateFallsBackToTheWebStoreWithoutAMarketApp() throws Exception {
        Activity activity = openMenu();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.fenberen.bestlook"));
        AppStart.installHandler(activity, web, "browser");
        // With checkActivities on, Robolectric throws ActivityNotFoundException for intents that
        // no installed app handles. Only the web handler is installed, so the test expects the
        // started intent to carry the web store uri.
        shadowOf(activity.getApplication()).checkActivities(true);
        clickText(shown(activity), R.string.label_rate);
        assertEquals(web.getDataString(), next(activity).getDataString());
    }
}
