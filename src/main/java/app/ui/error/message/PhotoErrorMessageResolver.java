/*
 * Extends the base error mapping with three photo-specific messages that the photoErrorMessageOf
 * hook picks by ErrorCode ordinal. format uses this hook only when the base switch returns null or
 * the generic internal-server text.
 */
package app.ui.error.message;

import app.onboarding.OnboardingStrings;
import app.onboarding.resources.StringKey;
import app.ui.text.LocalizedTextFormatter;

import kotlin.jvm.internal.Intrinsics;

import com.fenberen.data.data.entity.service.entity.ErrorCode;

public final class PhotoErrorMessageResolver extends ErrorMessageResolver implements LocalizedTextFormatter {

    public final String samePhotoMessage;
    public final String photoTooSmallMessage;
    public final String noSingleFaceMessage;

    public PhotoErrorMessageResolver(OnboardingStrings stringRepository) {
        super(stringRepository);
        // This null check runs after super, which has already used the parameter.
        Intrinsics.checkNotNullParameter(stringRepository,"stringRepository");
        this.samePhotoMessage = stringRepository.getString(StringKey.ERROR_SAME_PHOTO);
        this.photoTooSmallMessage = stringRepository.getString(StringKey.ERROR_PHOTO_TOO_SMALL);
        this.noSingleFaceMessage = stringRepository.getString(StringKey.ERROR_NO_SINGLE_FACE_DETECTED);
    }

    @Override
    public String photoErrorMessageOf(ErrorCode errorCode) {
        Intrinsics.checkNotNullParameter(errorCode,"errorCode");
        // Matched by ErrorCode ordinal
        switch (errorCode.ordinal()){

            case 1:
                return samePhotoMessage;
            case 2:
                return photoTooSmallMessage;
            case 3:
                return noSingleFaceMessage;
        }
        return super.photoErrorMessageOf(errorCode);
    }
}
