/*
 * Checks that MainActivity puts the round's GenderSelectionState back from a saved Bundle after
 * being destroyed, and that a new intent to the splash activity repeats its session callback. The
 * first test saves state, wipes the shared object the way a fresh process would start, then
 * recreates the activity from the bundle. The second test counts log lines under the callback's
 * tag.
 */
package com.fenberen.bestlook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import app.onboarding.GenderSelectionState;

import com.fenberen.bestlook.activities.MainActivity;
import com.fenberen.bestlook.activities.SplashScreenActivity;
import com.fenberen.data.data.entity.service.entity.Gender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The round's state survives re-creation; a new intent re-starts the Branch session. */
@RunWith(RobolectricTestRunner.class)
public class StateTest {

    @Test
    public void recreatedMainActivityRestoresGenderPathsAndWinner() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // The view model exposes the same state object the screens use.
        GenderSelectionState state = first.get().getViewModel().runtimeRepository;
        state.setGenderToImpress(Gender.FEMALE);
        state.firstChoice = "/photos/one.jpg";
        state.secondChoice = "/photos/two.jpg";
        state.setChoice("2");
        Bundle saved = new Bundle();
        // The bundle is written before teardown, as the system does before destroying an activity.
        first.saveInstanceState(saved).pause().stop().destroy();

        // what a new process starts with
        state.setGenderToImpress(Gender.UNKNOWN);
        state.firstChoice = "";
        state.secondChoice = "";
        state.setChoice("");
        // setup(saved) runs creation with the saved bundle, which is where the values must come
        // back from.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        AppStart.idle();

        // The new activity gets the same object, and the checks below show that the saved values
        // were written back into it.
        assertEquals(state, second.getViewModel().runtimeRepository);
        assertEquals(Gender.FEMALE, state.getGenderToImpress());
        assertEquals("/photos/one.jpg", state.firstChoice);
        assertEquals("/photos/two.jpg", state.secondChoice);
        // The restored "2" resolves the selected path to the second photo.
        assertEquals("2", state.rawChoice);
        assertEquals("/photos/two.jpg", state.selectedChoice);
    }

    @Test
    public void newIntentReinitialisesTheBranchSession() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup();
        // Each session callback logs under this tag, so the number of log lines counts how many
        // times the session started.
        String tag = "SplashScreenActivity$NavigationCallback";
        waitForLogs(tag, 1);

        Uri link = Uri.parse("bestlook://open?campaign=friends");
        // A deep-link VIEW intent delivered to the running splash must start the session a second
        // time.
        splash.newIntent(new Intent(Intent.ACTION_VIEW, link));
        waitForLogs(tag, 2);

        assertEquals(link, splash.get().getIntent().getData());
        assertTrue(ShadowLog.getLogsForTag(tag).size() >= 2);
    }

    private static void waitForLogs(String tag, int count) throws InterruptedException {
        // Polls up to 200 × 50 ms = 10 s and returns quietly on timeout, leaving the assertions to
        // report the failure.
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag(tag).size() < count; i++) {
            Thread.sleep(50);
            AppStart.idle();
        }
    }
}
