/*
 * Tracks which sources are currently loading and publishes one combined loading animation state.
 * Each updateLoading call adds or removes the source from a set. It then emits
 * GlobalLoadingAnimation with the overall visibility, the reported flag, the source name and
 * whether this source is still active.
 */
package app.onboarding.loading;

import com.fenberen.data.data.entity.service.entity.BaseState;
import com.fenberen.data.data.entity.service.entity.GlobalLoadingAnimation;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class LoadingStateTracker {
    public final Subject<GlobalLoadingAnimation> loadingSubject;

    /**
     * Sources are matched by their equals and hashCode, so the same Observable instance must be
     * passed for both start and finish.
     */
    public final Set<Observable<? extends BaseState>> activeSources;

    public final void updateLoading(boolean loading, Observable<? extends BaseState> source, String sourceName) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(sourceName, "sourceName");
        if (loading) {
            String message = "loading started for subject " + source + " / " + sourceName;
            Object[] args = new Object[0];
            Timber.d(message, args);
            this.activeSources.add(source);
        } else if (this.activeSources.contains(source)) {
            String message = "loading finished for subject " + source + " / " + sourceName;
            Object[] args = new Object[0];
            Timber.d(message, args);
            this.activeSources.remove(source);
        }

        Subject<GlobalLoadingAnimation> subject = this.loadingSubject;
        // 8 (View.GONE) while no source is loading, 0 (View.VISIBLE) otherwise
        int visibility = 8;
        // For example, if A and B are loading and A finishes, the set becomes {B} and visibility
        // stays 0. When B finishes the set is empty and visibility becomes 8.
        if (!this.activeSources.isEmpty()) {
            visibility = 0;
        }

        GlobalLoadingAnimation loadingAnimation = new GlobalLoadingAnimation(visibility, loading, sourceName, this.activeSources.contains(source));
        subject.onNext(loadingAnimation);
    }

    public LoadingStateTracker(Subject<GlobalLoadingAnimation> globalLoadingAnimationSubjectSubject) {
        Intrinsics.checkNotNullParameter(globalLoadingAnimationSubjectSubject, "globalLoadingAnimationSubjectSubject");
        this.loadingSubject = globalLoadingAnimationSubjectSubject;
        this.activeSources = new HashSet<>();
    }
}
