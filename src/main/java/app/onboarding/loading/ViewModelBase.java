/*
 * Base for view models that publish BaseState values. The state subject is created lazily on the
 * first getSubject call and reused after that. Because it is a BehaviorSubject, each new
 * subscriber first gets the latest state, if one exists.
 */
package app.onboarding.loading;

import com.fenberen.data.data.entity.service.entity.BaseState;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class ViewModelBase<T extends BaseState> {
    public final Lazy<Subject<T>> subjectLazy;

    public ViewModelCallback callback;

    public final Subject<T> getSubject() {
        return this.subjectLazy.getValue();
    }

    public ViewModelBase() {
        // Creates the state subject on first access.
        final class SubjectFactory extends Lambda<Subject<T>> implements Function0<Subject<T>> {
            SubjectFactory() {
                super(0);
            }

            @Override
            public Subject<T> invoke() {
                Objects.requireNonNull(ViewModelBase.this);
                BehaviorSubject<T> subject = BehaviorSubject.create();
                Intrinsics.checkNotNullExpressionValue(subject, "create<T>()");
                return subject;
            }
        }
        // Kotlin's default lazy is synchronized, so concurrent first calls to getSubject still
        // share one subject instance.
        this.subjectLazy = LazyKt.lazy(new SubjectFactory());
    }
}
