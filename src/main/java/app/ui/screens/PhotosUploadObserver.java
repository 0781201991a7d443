/*
 * Handles photo upload navigation events. Ordinal 2 requests storage read permission and passes
 * the answer to a GalleryPermissionCallback, ordinal 3 navigates to the processing screen, and
 * other ordinals are ignored. The permission request lives in the fragment's
 * GalleryRequestDelegate, which keeps one RxPermissions instance and the disposables of the
 * pending request.
 */
package app.ui.screens;

import app.obvotix.GalleryFragment;
import app.obvotix.GalleryPermissionCallback;
import app.model.events.PhotoNavigation;
import app.tools.android.fragment.FragmentUtils;

import kotlin.jvm.internal.Intrinsics;

import com.fenberen.bestlook.R;
import com.fenberen.bestlook.screens.fragments.PhotosUploadFragment;
import com.fenberen.bestlook.screens.fragments.common.GalleryRequestDelegate;

import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

import timber.log.Timber;

public final class PhotosUploadObserver implements Consumer<Object> {
    public final PhotosUploadFragment fragment;

    public PhotosUploadObserver(PhotosUploadFragment photosUploadFragment) {
        this.fragment = photosUploadFragment;
    }

    @Override
    public final void accept(Object object) {
        GalleryFragment photosUploadFragment = this.fragment;
        PhotoNavigation photoNavigation = (PhotoNavigation) object;
        int defaultId = PhotosUploadFragment.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(photosUploadFragment, "this$0");
        int ordinal = photoNavigation.direction.ordinal();
        if (ordinal != 2) {
            if (ordinal == 3) {
                FragmentUtils.findNavController(photosUploadFragment).navigate(R.id.action_photosUploadFragment_to_photosProcessingFragment, null);
            }
        } else {
            GalleryRequestDelegate delegate = photosUploadFragment.getGalleryRequestDelegate();
            Intrinsics.checkNotNullParameter(photosUploadFragment, "fragment");
            // RxPermissions is created once per delegate and reused for later requests from the
            // same fragment.
            if (delegate.rxPermission == null) {
                delegate.rxPermission = new RxPermissions(photosUploadFragment);
            }
            // Clearing disposes any earlier permission subscription, so only the newest request
            // reaches its callback.
            delegate.getDisposables().clear();
            CompositeDisposable disposables = delegate.getDisposables();
            RxPermissions rxPermission = delegate.rxPermission;
            if (rxPermission == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rxPermission");
                throw null;
            }
            String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE"};
            Observable<Boolean> permissionResults = rxPermission.request(permissions);
            Scheduler scheduler = AndroidSchedulers.mainThread();
            Objects.requireNonNull(scheduler, "scheduler == null");
            // Results are delivered on the main thread so the callback can work with the fragment.
            // Errors are logged through Timber, and the subscription is stored in the delegate's
            // disposables.
            disposables.add(permissionResults.observeOn(scheduler).subscribe(
                    new GalleryPermissionCallback(false, delegate, photosUploadFragment, 1001),
                    Timber::e));
        }
    }
}
