/*
 * Robolectric tests for the screen where the user picks whom to impress. They launch the app, go
 * from Home to the gender list and touch rows, then check the Continue button, the row colours and
 * the Gender kept in the app's runtime state. Other test classes call the static helpers to reach
 * this screen or the upload screen after it. Each helper idles the main looper after acting, so
 * clicks and navigation have taken effect before anything is checked.
 */
package com.fenberen.bestlook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.di.providers.AppComponentImpl;
import app.main.core.databinding.ItemGenderChooseBinding;
import app.onboarding.GenderSelectionState;
import app.ui.databinding.ChooseGenderToImpressBinding;
import app.ui.databinding.HomeBinding;

import com.fenberen.bestlook.screens.fragments.ChooseGenderToImpressFragment;
import com.fenberen.bestlook.screens.fragments.PhotosUploadFragment;
import com.fenberen.bestlook.ui.InterceptedCheckBox;
import com.fenberen.data.data.entity.service.entity.Gender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One gender at a time, Continue only with a choice, the choice is kept for the result. */
@RunWith(RobolectricTestRunner.class)
public class ChooseGenderTest {

    static GenderSelectionState state(Activity activity) {
        // Reads the GenderSelectionState held by the app's component, so assertions see the same
        // object the screens write to; the casts rely on App and AppComponentImpl.
        return ((AppComponentImpl) ((App) activity.getApplication()).appComponent).runtimeRepository.get();
    }

    /** From Home's "Get started" to the gender screen. */
    static ChooseGenderToImpressFragment openChooseGender(Activity activity) {
        Fragment home = MenuTest.shown(activity);
        ((HomeBinding) DataBindingUtil.getBinding(home.requireView())).mButton.performClick();
        // Idling runs the queued navigation; without it Home would still be the primary fragment.
        AppStart.idle();
        Fragment shown = MenuTest.shown(activity);
        assertTrue(String.valueOf(shown), shown instanceof ChooseGenderToImpressFragment);
        return (ChooseGenderToImpressFragment) shown;
    }

    static InterceptedCheckBox row(RecyclerView rows, int position) {
        // Gets the checkbox of the row bound at that position. findViewHolderForAdapterPosition
        // returns null for a position with no bound holder, so this only reaches rows that are
        // laid out.
        return ((ItemGenderChooseBinding) DataBindingUtil.getBinding(
                rows.findViewHolderForAdapterPosition(position).itemView)).checkBox;
    }

    /** A finger put down on the row. */
    static void touch(InterceptedCheckBox box) {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, with no UP; the tests expect the choice to change on the down
        // alone. Down time and event time are both now, at (1,1) inside the box.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0);
        box.dispatchTouchEvent(down);
        // Returns the event to MotionEvent's pool once it has been dispatched.
        down.recycle();
        AppStart.idle();
    }

    /** Chooses the row and goes on to the upload screen. */
    static PhotosUploadFragment openUpload(Activity activity, int genderRow) {
        ChooseGenderToImpressFragment fragment = openChooseGender(activity);
        ChooseGenderToImpressBinding binding = DataBindingUtil.getBinding(fragment.requireView());
        touch(row(binding.mRecycler, genderRow));
        binding.mButton.performClick();
        AppStart.idle();
        Fragment shown = MenuTest.shown(activity);
        assertTrue(String.valueOf(shown), shown instanceof PhotosUploadFragment);
        return (PhotosUploadFragment) shown;
    }

    @Test
    public void oneChoiceAtATimeEnablesContinueAndOpensUpload() throws Exception {
        Activity activity = AppStart.launch();
        ChooseGenderToImpressFragment fragment = openChooseGender(activity);
        ChooseGenderToImpressBinding binding = DataBindingUtil.getBinding(fragment.requireView());
        RecyclerView rows = binding.mRecycler;
        int disabled = activity.getColor(R.color.textColorPrimaryDisabled);
        int enabled = activity.getColor(R.color.textColorPrimaryInverse);

        // Three rows in this order: men, women, everyone. Row 1 maps to FEMALE, row 0 to MALE and
        // row 2 to BOTH in the checks below.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.label_gender_to_impress_men), row(rows, 0).getText().toString());
        assertEquals(activity.getString(R.string.label_gender_to_impress_women), row(rows, 1).getText().toString());
        assertEquals(activity.getString(R.string.label_gender_to_impress_everyone), row(rows, 2).getText().toString());
        // the rows take the theme's checkbox style
        assertTrue(row(rows, 0).isFocusable());
        // With nothing chosen, Continue starts disabled and uses the disabled text colour.
        assertFalse(binding.mButton.isEnabled());
        assertEquals(disabled, binding.mButton.getCurrentTextColor());

        touch(row(rows, 1));
        assertTrue(row(rows, 1).isChecked());
        assertTrue(binding.mButton.isEnabled());
        assertEquals(enabled, binding.mButton.getCurrentTextColor());
        assertEquals(enabled, row(rows, 1).getCurrentTextColor());
        assertEquals(Gender.FEMALE, state(activity).getGenderToImpress());

        // another row takes the choice over
        touch(row(rows, 0));
        assertTrue(row(rows, 0).isChecked());
        assertFalse(row(rows, 1).isChecked());
        // The row that lost the choice goes back to the blue text colour, not to the disabled one.
        assertEquals(activity.getColor(R.color.colorPrimaryBlue), row(rows, 1).getCurrentTextColor());
        assertEquals(Gender.MALE, state(activity).getGenderToImpress());

        // tapping the chosen row clears it, and Continue goes off again
        touch(row(rows, 0));
        // Touching the checked row again unchecks it and leaves no choice at all.
        assertFalse(row(rows, 0).isChecked());
        assertFalse(binding.mButton.isEnabled());
        assertEquals(disabled, binding.mButton.getCurrentTextColor());

        touch(row(rows, 2));
        assertEquals(Gender.BOTH, state(activity).getGenderToImpress());
        binding.mButton.performClick();
        AppStart.idle();
        assertTrue(MenuTest.shown(activity) instanceof PhotosUploadFragment);
    }

    @Test
    public void aBindPassWithoutViewModelEmptiesTheRows() throws Exception {
        Activity activity = AppStart.launch();
        ChooseGenderToImpressBinding binding = DataBindingUtil.getBinding(openChooseGender(activity).requireView());
        // Clearing the view model and forcing the pending bindings to run checks the null case. A
        // bind pass without a view model must leave an empty list and a disabled button instead of
        // the old rows.
        binding.setViewModel(null);
        binding.executePendingBindings();
        assertEquals(0, binding.mRecycler.getAdapter().getItemCount());
        assertFalse(binding.mButton.isEnabled());
    }
}
