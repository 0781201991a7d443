/*
 * Thin wrapper that checks the key and provider for null, then passes each string lookup unchanged
 * to the injected StringProvider.
 */
package app.onboarding;

import app.onboarding.resources.StringKey;
import app.onboarding.resources.StringProvider;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingStrings {

    public final StringProvider provider;

    public final String getString(StringKey stringId) {
        Intrinsics.checkNotNullParameter(stringId, "stringId");
        // The result is whatever the provider returns; no caching or formatting happens here.
        return this.provider.getString(stringId);
    }

    public OnboardingStrings(StringProvider stringProvider) {
        Intrinsics.checkNotNullParameter(stringProvider, "stringProvider");
        this.provider = stringProvider;
    }
}
