package app.ui.dialog.central.state;

import app.onboarding.GenderSelectionState;
import app.onboarding.OnboardingStrings;
import app.onboarding.resources.DrawableProvider;

import c.v.c.j_2;

/**
 * Bundles the dialog builder, strings, drawables and gender selection state needed by central
 * dialogs; all four fields are final and set once in the constructor.
 */
public final class CentralDialogDependencies {

    public final CentralModalDialogBuilder subBuilder;
    public final OnboardingStrings strings;
    public final DrawableProvider drawables;
    public final GenderSelectionState runtime;

    public CentralDialogDependencies(CentralModalDialogBuilder centralDialogSubBuilder, OnboardingStrings stringRepository, DrawableProvider drawableProvider, GenderSelectionState runtimeRepository) {
        j_2.e(centralDialogSubBuilder,"centralDialogSubBuilder");
        j_2.e(stringRepository,"stringRepository");
        j_2.e(drawableProvider,"drawableProvider");
        j_2.e(runtimeRepository,"runtimeRepository");
        this.subBuilder = centralDialogSubBuilder;
        this.drawables = drawableProvider;
        this.strings = stringRepository;
        this.runtime = runtimeRepository;
    }
}
