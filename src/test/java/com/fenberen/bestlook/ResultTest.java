/*
 * Checks the result screen: a title by audience gender, both photos, the winner highlighted after
 * a timed animation, a share sheet, and the way back Home. finishedRound fills the shared state
 * the way a finished processing round leaves it, using helpers from ChooseGenderTest, UploadTest,
 * MenuTest and AppStart. openResult then jumps straight to the result destination. Checks that
 * depend on the animation first sleep in real time and then idle the main looper.
 */
package com.fenberen.bestlook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.di.providers.AppComponentImpl;
import app.main.core.share.ResultShareCallback;
import app.onboarding.GenderSelectionState;
import app.onboarding.OnboardingStrings;
import app.tools.android.fragment.FragmentUtils;
import app.ui.databinding.ResultBinding;

import com.fenberen.bestlook.screens.fragments.HomeFragment;
import com.fenberen.bestlook.screens.fragments.ResultFragment;
import com.fenberen.data.data.entity.service.entity.Gender;
import com.fenberen.viewmodel.screens.viewmodels.ResultViewModel;

import io.branch.referral.BranchError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The result names the audience, shows both photos, highlights the winner, shares, goes home. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    /** The state processing leaves behind: gender, both crops, the winner and the share image. */
    static GenderSelectionState finishedRound(Activity activity, String winner) throws Exception {
        // The same state object the screens read, reached through ChooseGenderTest.
        GenderSelectionState state = ChooseGenderTest.state(activity);
        state.setGenderToImpress(Gender.FEMALE);
        state.firstChoice = UploadTest.image(activity, "crop1.png", 480, 640).getPath();
        state.secondChoice = UploadTest.image(activity, "crop2.png", 480, 640).getPath();
        // "1" or "2" names the winning side; as StateTest shows, "2" resolves the selected path to
        // secondChoice.
        state.setChoice(winner);
        // The share image URL that processing would leave behind; no request to it is checked
        // here.
        state.pendingChoice = "http://127.0.0.1/photos/share.jpg";
        return state;
    }

    static ResultFragment openResult(Activity activity) {
        // Navigates by destination id from whatever screen is shown, skipping upload and
        // processing entirely.
        FragmentUtils.findNavController(MenuTest.shown(activity)).navigate(R.id.resultFragment);
        AppStart.idle();
        Fragment shown = MenuTest.shown(activity);
        // The message is the shown fragment's string form, so a failure reports which screen was
        // on top.
        assertTrue(String.valueOf(shown), shown instanceof ResultFragment);
        return (ResultFragment) shown;
    }

    static void waitForHighlight() throws Exception {
        // the view model waits 500 ms, then ramps the badge alpha in 300 steps of 1 ms
        Thread.sleep(1500);
        AppStart.idle();
    }

    @Test
    public void winnerIsHighlightedSharedAndBackGoesHome() throws Exception {
        Activity activity = AppStart.launch();
        finishedRound(activity, "2");
        ResultFragment result = openResult(activity);
        ResultBinding binding = DataBindingUtil.getBinding(result.requireView());

        assertEquals(activity.getString(R.string.title_result_screen_women), binding.titleText.getText().toString());
        assertNotNull(binding.iconView.getDrawable());
        assertNotNull(binding.thumbnailView.getDrawable());
        assertEquals(activity.getString(R.string.label_back_to_home_button), binding.actionButton.getText().toString());
        // Before the highlight runs, neither the subtitle nor the detail text is shown.
        assertEquals(View.GONE, binding.subtitleText.getVisibility());
        assertEquals(View.GONE, binding.detailText.getVisibility());

        waitForHighlight();
        assertEquals(View.GONE, binding.subtitleText.getVisibility());
        assertEquals(View.VISIBLE, binding.detailText.getVisibility());
        assertEquals(View.GONE, binding.overlayView.getVisibility());
        assertEquals(activity.getColor(R.color.transparent_white), binding.detailCard.getCardBackgroundColor().getDefaultColor());
        assertEquals(activity.getColor(android.R.color.transparent), binding.resultCard.getCardBackgroundColor().getDefaultColor());

        // a normal permission from the manifest, granted on install
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // A tap on the score starts sharing; the loop polls up to 100 × 50 ms = 5 s, because the
        // chooser is started only once a link comes back.
        binding.scoreText.performClick();
        Intent chooser = null;
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(50);
            AppStart.idle();
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("no share sheet", chooser);
        // The chooser wraps the actual SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).startsWith("http"));

        binding.actionButton.performClick();
        AppStart.idle();
        assertTrue(MenuTest.shown(activity) instanceof HomeFragment);
    }

    @Test
    public void backKeyGoesHome() throws Exception {
        Activity activity = AppStart.launch();
        finishedRound(activity, "1");
        openResult(activity);
        // The back key also leads Home rather than back to processing.
        activity.onBackPressed();
        AppStart.idle();
        assertTrue(MenuTest.shown(activity) instanceof HomeFragment);
    }

    @Test
    public void onlyTheNamedSideIsHighlighted() throws Exception {
        Activity activity = AppStart.launch();
        AppComponentImpl component = (AppComponentImpl) ((App) activity.getApplication()).appComponent;
        GenderSelectionState state = finishedRound(activity, "1");
        state.setGenderToImpress(Gender.MALE);
        // Built outside any fragment to check the mapping from state to observable fields on its
        // own.
        ResultViewModel first = new ResultViewModel(new OnboardingStrings(component.stringProvider.get()), state,
                component.colorProvider.get(), activity);
        assertEquals(activity.getString(R.string.title_result_screen_men), first.getGenderTitle().get());
        // With winner "1", only the first side gets a visible spinner and the light card
        // background.
        ResultViewModel.animateResult(first);
        assertEquals(View.VISIBLE, first.getFirstSpinnerVisibility().get());
        assertEquals(View.GONE, first.getSecondSpinnerVisibility().get());
        assertEquals(activity.getColor(R.color.transparent_white), first.getFirstBackgroundColor().get());

        // no winner recorded: nothing is highlighted
        state.setChoice("");
        // BOTH selects the "everyone" title.
        state.setGenderToImpress(Gender.BOTH);
        ResultViewModel none = new ResultViewModel(new OnboardingStrings(component.stringProvider.get()), state,
                component.colorProvider.get(), activity);
        assertEquals(activity.getString(R.string.title_result_screen_everyone), none.getGenderTitle().get());
        ResultViewModel.animateResult(none);
        assertEquals(View.GONE, none.getFirstSpinnerVisibility().get());
        assertEquals(View.GONE, none.getSecondSpinnerVisibility().get());
    }

    @Test
    public void shareCallbackOffersTheLinkAndOnlyLogsAnError() throws Exception {
        Activity activity = AppStart.launch();
        ResultShareCallback callback = new ResultShareCallback(activity);
        // An error with a null link starts no activity.
        callback.onLinkCreate(null, new BranchError("no link", BranchError.ERR_BRANCH_NO_CONNECTIVITY));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A link without an error is sent unchanged as the SEND text inside a chooser.
        callback.onLinkCreate("https://bestlook.app.link/abc", null);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://bestlook.app.link/abc", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
