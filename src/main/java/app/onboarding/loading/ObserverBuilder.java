/*
 * Carries the strings and optional failure and retry callbacks into a LoadingStateObserver. Both
 * callbacks may be null, and PhotoUploadViewModel2 clears them after handing them over.
 */
package app.onboarding.loading;

import app.onboarding.OnboardingStrings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverBuilder {
    public final OnboardingStrings strings;

    public Function1<? super Throwable, Unit> onFailure;

    public Function0<Unit> onRetry;

    public ObserverBuilder(OnboardingStrings stringRepository) {
        Intrinsics.checkNotNullParameter(stringRepository, "stringRepository");
        this.strings = stringRepository;
    }
}
