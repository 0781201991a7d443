package app.ui.screens;

import app.ui.dialog.central.state.CentralDialogDependencies;
import app.ui.dialog.central.state.CentralModalDialogBuilder;
import app.ui.common.DialogError;
import app.model.events.ProcessingNavigation;
import app.onboarding.resources.DrawableId;
import app.onboarding.resources.StringKey;
import app.session.SessionHandler;

import b.e.a.f.a;

import c.v.c.j_2;

import com.fenberen.bestlook.R;
import com.fenberen.bestlook.screens.fragments.PhotosProcessingFragment;

import java.util.Objects;

public final class PhotosProcessingObserver implements i.b.a.e.c_2 {
    public final PhotosProcessingFragment fragment;

    public PhotosProcessingObserver(PhotosProcessingFragment photosProcessingFragment) {
        this.fragment = photosProcessingFragment;
    }

    @Override
    public final void a(Object object) {
        PhotosProcessingFragment photosProcessingFragment = this.fragment;
        ProcessingNavigation processingNavigation = (ProcessingNavigation) object;
        int defaultId = PhotosProcessingFragment.DEFAULT_ID;
        DialogError dialogError = DialogError.DIALOG_PROCESSING_ERROR;
        j_2.e(photosProcessingFragment, "this$0");
        // Cases follow ProcessingNavigation's constant order: 1 and 2 show an error dialog with
        // different content, 3 calls a.P, 4 opens the result screen. 0 and others are ignored.
        int ordinal = processingNavigation.direction.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal == 4) {
                        a.A(photosProcessingFragment).navigate(R.id.action_photosProcessingFragment_to_resultFragment, null);
                    }
                } else {
                    a.P(photosProcessingFragment);
                }
            } else {
                String errorMessage = processingNavigation.errorMessage;
                SessionHandler sessionHandler = photosProcessingFragment.getDialogManager();
                CentralDialogDependencies dependencies = photosProcessingFragment.dialogBuilder;
                // The dialog dependencies must be set before any error event arrives; otherwise
                // this throws.
                if (dependencies == null) {
                    j_2.l("dialogBuilder");
                    throw null;
                }
                j_2.e(dependencies, "<this>");
                j_2.e(photosProcessingFragment, "targetFragment");
                j_2.e(dialogError, "requestID");
                j_2.e(errorMessage, "errorMessage");
                // Both error branches write into the same subBuilder object. This branch sets
                // imageDrawable but no image URLs; the ordinal 1 branch sets the URLs but no
                // imageDrawable.
                CentralModalDialogBuilder dialogBuilder = dependencies.subBuilder;
                String title = dependencies.strings.getString(StringKey.ERROR_OOPS_TITLE);
                Objects.requireNonNull(dialogBuilder);
                j_2.e(title, "text");
                b.c.b.a.a.y(title, dialogBuilder.titleSpans);
                dialogBuilder.imageDrawable = dependencies.drawables.getDrawable(DrawableId.NETWORK_ANTENNA);
                j_2.e(errorMessage, "text");
                b.c.b.a.a.y(errorMessage, dialogBuilder.descriptionSpans);
                String okLabel = dependencies.strings.getString(StringKey.OK);
                j_2.e(okLabel, "label");
                dialogBuilder.mainButtonLabel = okLabel;
                dialogBuilder.screenTagId = R.string.screen_name_dialog_error;
                // Both error variants use the same request ID and screen tag, so a receiver cannot
                // tell them apart by those.
                a.c0(sessionHandler, dialogBuilder.createDialog(photosProcessingFragment, dialogError), null, 2, null);
            }
        } else {
            String errorMessage = processingNavigation.errorMessage;
            SessionHandler sessionHandler = photosProcessingFragment.getDialogManager();
            CentralDialogDependencies dependencies = photosProcessingFragment.dialogBuilder;
            if (dependencies == null) {
                j_2.l("dialogBuilder");
                throw null;
            }
            j_2.e(dependencies, "<this>");
            j_2.e(photosProcessingFragment, "targetFragment");
            j_2.e(dialogError, "requestID");
            j_2.e(errorMessage, "errorMessage");
            CentralModalDialogBuilder dialogBuilder = dependencies.subBuilder;
            // This variant shows the two runtime image URLs and a generic title; the ordinal 2
            // variant shows a local drawable and a different title.
            String title = dependencies.strings.getString(StringKey.ERROR_SOMETHING_WENT_WRONG_TITLE);
            Objects.requireNonNull(dialogBuilder);
            j_2.e(title, "text");
            b.c.b.a.a.y(title, dialogBuilder.titleSpans);
            String imageUrl = dependencies.runtime.imageUrl;
            j_2.e(imageUrl, "imageUrl");
            dialogBuilder.imageUrl = imageUrl;
            String secondImageUrl = dependencies.runtime.secondImageUrl;
            j_2.e(secondImageUrl, "imageUrl");
            dialogBuilder.secondImageUrl = secondImageUrl;
            j_2.e(errorMessage, "text");
            b.c.b.a.a.y(errorMessage, dialogBuilder.descriptionSpans);
            String okLabel = dependencies.strings.getString(StringKey.OK);
            j_2.e(okLabel, "label");
            dialogBuilder.mainButtonLabel = okLabel;
            dialogBuilder.screenTagId = R.string.screen_name_dialog_error;
            a.c0(sessionHandler, dialogBuilder.createDialog(photosProcessingFragment, dialogError), null, 2, null);
        }
    }
}
