package app.onboarding.loading;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the tracker that the loading transformers of a repository report to.
 */
public final class TransformerBuilder {
    public final LoadingStateTracker loadingProvider;

    public TransformerBuilder(LoadingStateTracker loadingProvider) {
        Intrinsics.checkNotNullParameter(loadingProvider, "loadingProvider");
        this.loadingProvider = loadingProvider;
    }
}
