/*
 * Routes processing navigation events from PhotosProcessingFragment by direction ordinal: ordinals
 * 1 and 2 show error dialogs, 3 closes the fragment, 4 moves to the result screen, and any other
 * ordinal does nothing. Both dialogs are assembled on the presenter's CentralModalDialogBuilder
 * using its string and drawable providers, tagged with the error screen name, and handed to the
 * fragment's dialog manager. The fragment's presenter must be set before an error event arrives,
 * or an UninitializedPropertyAccessException is thrown.
 */
package app.ui.screens;

import app.ui.dialog.central.state.CentralDialogDependencies;
import app.ui.dialog.central.state.CentralModalDialogBuilder;
import app.ui.common.DialogError;
import app.model.events.ProcessingNavigation;
import app.onboarding.resources.DrawableId;
import app.onboarding.resources.StringKey;
import app.session.SessionHandler;
import app.tools.android.fragment.FragmentUtils;

import android.text.SpannableString;

import kotlin.jvm.internal.Intrinsics;

import com.fenberen.bestlook.R;
import com.fenberen.bestlook.screens.fragments.PhotosProcessingFragment;

import java.util.Objects;

public final class PhotosProcessingObserver implements io.reactivex.rxjava3.functions.Consumer {
    public final PhotosProcessingFragment fragment;

    public PhotosProcessingObserver(PhotosProcessingFragment photosProcessingFragment) {
        this.fragment = photosProcessingFragment;
    }

    @Override
    public final void accept(Object object) {
        PhotosProcessingFragment photosProcessingFragment = this.fragment;
        ProcessingNavigation processingNavigation = (ProcessingNavigation) object;
        int defaultId = PhotosProcessingFragment.DEFAULT_ID;
        // Both dialog branches create their dialog with this same request ID and with this
        // fragment as target.
        DialogError dialogError = DialogError.DIALOG_PROCESSING_ERROR;
        Intrinsics.checkNotNullParameter(photosProcessingFragment, "this$0");
        int ordinal = processingNavigation.direction.ordinal();
        // The ordinal tests are nested: 1 is the outer else, 2 the else of the next test, and 3
        // the else of the third, while 4 is checked innermost.
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal == 4) {
                        FragmentUtils.findNavController(photosProcessingFragment).navigate(R.id.action_photosProcessingFragment_to_resultFragment, null);
                    }
                } else {
                    FragmentUtils.closeFragment(photosProcessingFragment);
                }
            } else {
                // Ordinal 2 shows a dialog titled "oops" with the network antenna picture and the
                // event's message as description. A null message throws in the Kotlin check below.
                String errorMessage = processingNavigation.errorMessage;
                SessionHandler sessionHandler = photosProcessingFragment.getDialogManager();
                CentralDialogDependencies dependencies = photosProcessingFragment.presenter;
                if (dependencies == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogBuilder");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(dependencies, "<this>");
                Intrinsics.checkNotNullParameter(photosProcessingFragment, "targetFragment");
                Intrinsics.checkNotNullParameter(dialogError, "requestID");
                Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
                CentralModalDialogBuilder dialogBuilder = dependencies.subBuilder;
                String title = dependencies.strings.getString(StringKey.ERROR_OOPS_TITLE);
                Objects.requireNonNull(dialogBuilder);
                Intrinsics.checkNotNullParameter(title, "text");
                // Title and description are appended as span entries to the builder's lists rather
                // than assigned outright.
                dialogBuilder.getTitleSpans().add(new SpannableString(title));
                dialogBuilder.setImageDrawable(dependencies.drawables.getDrawable(DrawableId.NETWORK_ANTENNA));
                Intrinsics.checkNotNullParameter(errorMessage, "text");
                dialogBuilder.getDescriptionSpans().add(new SpannableString(errorMessage));
                String okLabel = dependencies.strings.getString(StringKey.OK);
                Intrinsics.checkNotNullParameter(okLabel, "label");
                dialogBuilder.setMainButtonLabel(okLabel);
                dialogBuilder.setScreenTagId(R.string.screen_name_dialog_error);
                // createDialog ties the dialog to this fragment and request ID. The dialog is then
                // passed to canResume on the fragment's dialog manager with a null second
                // argument.
                sessionHandler.canResume(dialogBuilder.createDialog(photosProcessingFragment, dialogError), null);
            }
        } else {
            // Ordinal 1 shows a "something went wrong" dialog with two images whose URLs come from
            // the presenter's runtime, firstChoice and secondChoice. Either URL being null throws.
            String errorMessage = processingNavigation.errorMessage;
            SessionHandler sessionHandler = photosProcessingFragment.getDialogManager();
            CentralDialogDependencies dependencies = photosProcessingFragment.presenter;
            if (dependencies == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogBuilder");
                throw null;
            }
            Intrinsics.checkNotNullParameter(dependencies, "<this>");
            Intrinsics.checkNotNullParameter(photosProcessingFragment, "targetFragment");
            Intrinsics.checkNotNullParameter(dialogError, "requestID");
            Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
            CentralModalDialogBuilder dialogBuilder = dependencies.subBuilder;
            String title = dependencies.strings.getString(StringKey.ERROR_SOMETHING_WENT_WRONG_TITLE);
            Objects.requireNonNull(dialogBuilder);
            Intrinsics.checkNotNullParameter(title, "text");
            dialogBuilder.getTitleSpans().add(new SpannableString(title));
            String imageUrl = dependencies.runtime.firstChoice;
            Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
            dialogBuilder.setImageUrl(imageUrl);
            String secondImageUrl = dependencies.runtime.secondChoice;
            Intrinsics.checkNotNullParameter(secondImageUrl, "imageUrl");
            dialogBuilder.setSecondImageUrl(secondImageUrl);
            Intrinsics.checkNotNullParameter(errorMessage, "text");
            dialogBuilder.getDescriptionSpans().add(new SpannableString(errorMessage));
            String okLabel = dependencies.strings.getString(StringKey.OK);
            Intrinsics.checkNotNullParameter(okLabel, "label");
            dialogBuilder.setMainButtonLabel(okLabel);
            dialogBuilder.setScreenTagId(R.string.screen_name_dialog_error);
            // Finishes the same way as the ordinal 2 branch, with an OK main button and the error
            // screen tag.
            sessionHandler.canResume(dialogBuilder.createDialog(photosProcessingFragment, dialogError), null);
        }
    }
}
