/*
 * Supplies a new GenderSelectionState on every get(), through one shared provider instance.
 */
package app.onboarding;

public final class OnboardingStateProvider implements javax.inject.Provider {
    @Override
    public Object get() {
        return new GenderSelectionState();
    }

    public static final class Holder {

        public static final OnboardingStateProvider INSTANCE = new OnboardingStateProvider();
    }
}
