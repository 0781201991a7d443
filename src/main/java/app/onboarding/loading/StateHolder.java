/*
 * Generic holder for a non-null Subject of a BaseState subtype, fixed at construction.
 */
package app.onboarding.loading;

import com.fenberen.data.data.entity.service.entity.BaseState;

import io.reactivex.rxjava3.subjects.Subject;

import kotlin.jvm.internal.Intrinsics;

public final class StateHolder<R extends BaseState> {
    public final Subject<R> subject;

    public StateHolder(Subject<R> subject) {
        Intrinsics.checkNotNullParameter(subject, "subject");
        this.subject = subject;
    }
}
