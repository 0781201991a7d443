/*
 * Turns onboarding navigation events from the choose-gender screen into navigation: a CONTINUE
 * direction moves the fragment to the photo upload screen through its NavController.
 */
package app.ui.screens;

import app.model.events.OnboardingNavigation;
import app.tools.android.fragment.FragmentUtils;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import com.fenberen.bestlook.R;
import com.fenberen.bestlook.screens.fragments.ChooseGenderToImpressFragment;

public final class ChooseGenderNavObserver implements Consumer<Object> {
    public final ChooseGenderToImpressFragment fragment;

    public ChooseGenderNavObserver(ChooseGenderToImpressFragment chooseGenderToImpressFragment) {
        this.fragment = chooseGenderToImpressFragment;
    }

    @Override
    public final void accept(Object object) {
        ChooseGenderToImpressFragment chooseGenderToImpressFragment = this.fragment;
        // The event must be an OnboardingNavigation, or the cast throws ClassCastException. A null
        // event throws when its direction is read.
        OnboardingNavigation onboardingNavigation = (OnboardingNavigation) object;
        int defaultId = ChooseGenderToImpressFragment.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(chooseGenderToImpressFragment, "this$0");
        OnboardingNavigation.Direction direction = onboardingNavigation.direction;
        // Only CONTINUE navigates, to photo upload; every other direction is ignored. A null
        // direction makes the enum switch throw NullPointerException.
        switch (direction) {
            case CONTINUE:
                // No arguments bundle is passed to the photo upload destination.
                FragmentUtils.findNavController(chooseGenderToImpressFragment).navigate(R.id.action_chooseGenderToImpressFragment_to_photosUploadFragment, null);
                break;
            default:
                break;
        }
    }
}
