/*
 * Immutable holder that bundles the central dialog sub-builder, onboarding strings, drawable
 * provider and gender-selection state so they travel as one object; the constructor rejects null
 * for each of the four.
 */
package app.ui.dialog.central.state;

import app.onboarding.GenderSelectionState;
import app.onboarding.OnboardingStrings;
import app.onboarding.resources.DrawableProvider;

import kotlin.jvm.internal.Intrinsics;

public final class CentralDialogDependencies {

    public final CentralModalDialogBuilder subBuilder;
    public final OnboardingStrings strings;
    public final DrawableProvider drawables;
    public final GenderSelectionState runtime;

    /**
     * The parameter names differ from the field names, and the null checks report the parameter
     * names.
     */
    public CentralDialogDependencies(CentralModalDialogBuilder centralDialogSubBuilder, OnboardingStrings stringRepository, DrawableProvider drawableProvider, GenderSelectionState runtimeRepository) {
        Intrinsics.checkNotNullParameter(centralDialogSubBuilder,"centralDialogSubBuilder");
        Intrinsics.checkNotNullParameter(stringRepository,"stringRepository");
        Intrinsics.checkNotNullParameter(drawableProvider,"drawableProvider");
        Intrinsics.checkNotNullParameter(runtimeRepository,"runtimeRepository");
        this.subBuilder = centralDialogSubBuilder;
        this.drawables = drawableProvider;
        this.strings = stringRepository;
        this.runtime = runtimeRepository;
    }
}
