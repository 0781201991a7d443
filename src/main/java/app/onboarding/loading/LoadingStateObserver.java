/*
 * Adapts one RxJava Single to a stream of UI states of type S. onSubscribe publishes a fresh
 * loading state and onError builds and publishes an error state. onSuccess only passes the result
 * to the callback, which has to publish any result state itself. Every state is a new instance
 * made by reflection from stateClass, so no instance is emitted twice. onFailure and onRetry may
 * be null, and the shown methods never call onRetry.
 */
package app.onboarding.loading;

import app.onboarding.OnboardingStrings;
import app.onboarding.resources.StringKey;

import com.fenberen.data.data.entity.service.entity.BaseState;
import com.fenberen.data.data.entity.service.entity.ErrorEntry;
import com.fenberen.data.data.entity.service.response.ErrorResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.Subject;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * Turns one request into states on the subject: a loading state when it starts and, when it
 * fails, an error state carrying the server's first error entry (or a client-side code for an
 * unknown host or a timeout). A result goes to onSuccess, which publishes its own state.
 */
public final class LoadingStateObserver<R, S extends BaseState> implements SingleObserver<R> {
    public final Subject<S> subject;

    public final OnboardingStrings strings;

    public final Function1<? super R, Unit> onSuccess;

    public final Function1<? super Throwable, Unit> onFailure;

    public final Function0<Unit> onRetry;

    public final Class<S> stateClass;

    /**
     * subject, strings, onSuccess and stateClass are checked for null here. The two failure
     * callbacks are optional.
     */
    public LoadingStateObserver(Subject<S> subject, OnboardingStrings strings, Function1<? super R, Unit> onSuccess,
            Function1<? super Throwable, Unit> onFailure, Function0<Unit> onRetry, Class<S> stateClass) {
        Intrinsics.checkNotNullParameter(subject, "subject");
        Intrinsics.checkNotNullParameter(strings, "strings");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(stateClass, "stateClass");
        this.subject = subject;
        this.strings = strings;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.onRetry = onRetry;
        this.stateClass = stateClass;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Published as soon as the request is subscribed, so subscribers see loading before any
        // result or error.
        S state = newState();
        state.setLoading(true);
        subject.onNext(state);
    }

    @Override
    public void onSuccess(R result) {
        onSuccess.invoke(result);
    }

    @Override
    public void onError(Throwable e) {
        S state = newState();
        ErrorEntry errorEntry = null;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The HTTP status is kept even when the body yields no error entry.
            state.setHttpResponseCode(httpException.code());
            errorEntry = errorEntryOf(httpException);
        } else if (e instanceof UnknownHostException) {
            // Unknown host and timeout get an entry that holds only a client-side code. Any other
            // non-HTTP error leaves the entry null.
            errorEntry = new ErrorEntry(ErrorResponse.UNKNOWN_HOST, null, null, null);
        } else if (e instanceof SocketTimeoutException) {
            errorEntry = new ErrorEntry(ErrorResponse.SOCKET_TIMEOUT, null, null, null);
        }
        state.setErrorEntry(errorEntry);
        String userMessage = errorEntry != null ? errorEntry.getUserMessage() : null;
        // The user message comes from the entry when there is one, and otherwise from the
        // localized unknown-error string. Example: a 500 with an empty body gives a null entry and
        // the unknown-error text.
        state.setError(userMessage != null ? userMessage : strings.getString(StringKey.ERROR_UNKNOWN));
        state.setOriginalErrorMessage(e.getMessage());
        StringWriter stackTrace = new StringWriter();
        // The raw message and the full stack trace are kept as text on the state.
        e.printStackTrace(new PrintWriter(stackTrace));
        state.setOriginalErrorStackTrace(stackTrace.toString());
        // The state is published before onFailure runs, so subscribers get the error state first.
        subject.onNext(state);
        if (onFailure != null) {
            onFailure.invoke(e);
        }
    }

    /**
     * The first entry of the ErrorResponse in the error body; null when the body holds none.
     */
    private static ErrorEntry errorEntryOf(HttpException e) {
        // Example: a body whose errors list holds two entries yields the first one. An empty list,
        // an empty body, non-JSON text or a read failure yields null.
        ResponseBody body = e.response() != null ? e.response().errorBody() : null;
        if (body == null) {
            return null;
        }
        try {
            ErrorResponse response = new Gson().fromJson(body.string(), ErrorResponse.class);
            List<ErrorEntry> errors = response != null ? response.getErrors() : null;
            return errors != null && !errors.isEmpty() ? errors.get(0) : null;
        } catch (IOException | JsonParseException ignored) {
            return null;
        }
    }

    private S newState() {
        try {
            return stateClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // A state class without a usable no-argument constructor fails here with an
            // IllegalStateException the first time a state is needed.
            throw new IllegalStateException(stateClass + " needs a no-argument constructor", e);
        }
    }
}
