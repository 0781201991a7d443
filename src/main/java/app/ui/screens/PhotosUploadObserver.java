package app.ui.screens;

import app.obvotix.GalleryFragment;
import app.obvotix.GalleryPermissionCallback;
import app.model.events.PhotoNavigation;

import b.e.a.f.a;

import c.v.c.j_2;

import com.fenberen.bestlook.R;
import com.fenberen.bestlook.screens.fragments.PhotosUploadFragment;
import com.fenberen.bestlook.screens.fragments.common.GalleryRequestDelegate;

import i.b.a.f.e.b.o_2;

import java.util.Objects;

public final class PhotosUploadObserver implements i.b.a.e.c_2 {
    public final PhotosUploadFragment fragment;

    public PhotosUploadObserver(PhotosUploadFragment photosUploadFragment) {
        this.fragment = photosUploadFragment;
    }

    @Override
    public final void a(Object object) {
        GalleryFragment photosUploadFragment = this.fragment;
        PhotoNavigation photoNavigation = (PhotoNavigation) object;
        int defaultId = PhotosUploadFragment.DEFAULT_ID;
        j_2.e(photosUploadFragment, "this$0");
        int ordinal = photoNavigation.direction.ordinal();
        // Ordinal 2 requests READ_EXTERNAL_STORAGE and passes the result to
        // GalleryPermissionCallback with request code 1001. 3 moves to processing, and others are
        // ignored.
        if (ordinal != 2) {
            if (ordinal == 3) {
                a.A(photosUploadFragment).navigate(R.id.action_photosUploadFragment_to_photosProcessingFragment, null);
            }
        } else {
            GalleryRequestDelegate delegate = photosUploadFragment.getGalleryRequestDelegate();
            j_2.e(photosUploadFragment, "fragment");
            // The permission helper is created once per delegate and reused on later requests.
            if (delegate.rxPermission == null) {
                delegate.rxPermission = new b.h.a.e_2(photosUploadFragment);
            }
            delegate.disposables.e();
            i.b.a.c.a disposables = delegate.disposables;
            b.h.a.e_2 rxPermission = delegate.rxPermission;
            if (rxPermission == null) {
                j_2.l("rxPermission");
                throw null;
            }
            String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE"};
            Object trigger = b.h.a.e_2.b;
            i.b.a.b.d permissionResults = new o_2<>(trigger).b(new b.h.a.c_2(rxPermission, permissions));
            i.b.a.b.h_2 scheduler = i.b.a.a.a.b_2.a_4;
            Objects.requireNonNull(scheduler, "scheduler == null");
            // The subscription goes into the delegate's container, so its lifetime follows that
            // container rather than this observer.
            disposables.d(permissionResults.k(scheduler).l(
                    new GalleryPermissionCallback(false, delegate, photosUploadFragment, 1001),
                    p.a.a::b,
                    i.b.a.f.b.a.c));
        }
    }
}
