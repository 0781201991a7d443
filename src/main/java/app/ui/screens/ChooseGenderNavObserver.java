package app.ui.screens;

import app.model.events.OnboardingNavigation;

import c.v.c.j_2;

import com.fenberen.bestlook.R;
import com.fenberen.bestlook.screens.fragments.ChooseGenderToImpressFragment;

public final class ChooseGenderNavObserver implements i.b.a.e.c_2 {
    public final ChooseGenderToImpressFragment fragment;

    public ChooseGenderNavObserver(ChooseGenderToImpressFragment chooseGenderToImpressFragment) {
        this.fragment = chooseGenderToImpressFragment;
    }

    @Override
    public final void a(Object object) {
        ChooseGenderToImpressFragment chooseGenderToImpressFragment = this.fragment;
        OnboardingNavigation onboardingNavigation = (OnboardingNavigation) object;
        int defaultId = ChooseGenderToImpressFragment.DEFAULT_ID;
        j_2.e(chooseGenderToImpressFragment, "this$0");
        OnboardingNavigation.Direction direction = onboardingNavigation.direction;
        // Only FORWARD navigates, to photo upload; every other direction is ignored. A null
        // direction makes the enum switch throw NullPointerException.
        switch (direction) {
            case FORWARD:
                b.e.a.f.a.A(chooseGenderToImpressFragment).navigate(R.id.action_chooseGenderToImpressFragment_to_photosUploadFragment, null);
                break;
            default:
                break;
        }
    }
}
