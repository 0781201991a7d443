/*
 * Creates the LoadingStateObserver that turns photo upload responses into PhotoRequestState values
 * on this view model's state subject. A local handler builds each state from a PhotosResponse and
 * pushes it with onNext. The observer takes the strings and the optional failure and retry
 * callbacks from the ObserverBuilder. The builder's callbacks are then cleared, so the next
 * observer built from the same builder does not reuse them.
 */
package app.onboarding;

import android.content.Context;

import app.data.api.PhotoSortApi;
import app.onboarding.loading.LoadingStateObserver;
import app.onboarding.loading.ObserverBuilder;
import app.onboarding.loading.TransformerBuilder;
import app.onboarding.loading.ViewModelBase;

import com.fenberen.data.data.entity.service.entity.PhotoRequestState;
import com.fenberen.data.data.entity.service.response.PhotosResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhotoUploadViewModel2 extends ViewModelBase<PhotoRequestState> {

    public final PhotoSortApi uploadService;


    public final LoadingStateObserver<PhotosResponse, PhotoRequestState> photoUpload;

    /**
     * Set by the component after construction; its tracker shows this repository's loading.
     */
    public TransformerBuilder transformerBuilder;

    public PhotoUploadViewModel2(
            ObserverBuilder observerBuilder,
            PhotoSortApi uploadPhotoService,
            GenderSelectionState runtimeRepository,
            OnboardingStrings stringRepository,
            Context context
    ) {
        Intrinsics.checkNotNullParameter(observerBuilder, "observerBuilder");
        Intrinsics.checkNotNullParameter(uploadPhotoService, "uploadPhotoService");
        Intrinsics.checkNotNullParameter(runtimeRepository, "runtimeRepository");
        Intrinsics.checkNotNullParameter(stringRepository, "stringRepository");
        Intrinsics.checkNotNullParameter(context, "context");

        this.uploadService = uploadPhotoService;

        // Publishes the winners number and the sharing URL of an uploaded photo.
        final class ResultHandler extends Lambda<Unit> implements Function1<PhotosResponse, Unit> {
            ResultHandler() {
                super(1);
            }

            @Override
            public Unit invoke(PhotosResponse it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // getSubject creates the shared BehaviorSubject on first use, so the observer and
                // this handler write to the same stream. Late subscribers receive the latest
                // upload result.
                PhotoUploadViewModel2.this.getSubject()
                        .onNext(new PhotoRequestState(false, false, true, it.getWinnersNumber(),
                                it.getSharingPhotoUrl()));
                return Unit.INSTANCE;
            }
        }
        final Function1<PhotosResponse, Unit> handleResult = new ResultHandler();
        // The observer receives the same subject, so its own state emissions and handleResult's
        // share one stream.
        LoadingStateObserver<PhotosResponse, PhotoRequestState> observer = new LoadingStateObserver<>(this.getSubject(), observerBuilder.strings, handleResult, observerBuilder.onFailure, observerBuilder.onRetry, PhotoRequestState.class);
        // The builder is one-shot: the callbacks belong to this observer alone and are set to null
        // right after being handed over.
        observerBuilder.onFailure = null;
        observerBuilder.onRetry = null;
        this.photoUpload = observer;
    }
}
