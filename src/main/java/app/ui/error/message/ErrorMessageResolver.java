/*
 * Turns an error code string from the service into a localized message. format lowercases the
 * input, finds the ErrorCode whose code matches, falls back to UNKNOWN, and asks the ordinal
 * switch first. When that gives null or the generic internal-server text, it tries the
 * photoErrorMessageOf hook, which returns null here and is overridden in subclasses. If both give
 * nothing, the internal-server message is returned.
 */
package app.ui.error.message;

import app.onboarding.OnboardingStrings;
import app.onboarding.resources.StringKey;
import app.ui.text.TextFormatter;

import kotlin.jvm.internal.Intrinsics;

import com.fenberen.data.data.entity.service.entity.ErrorCode;

public class ErrorMessageResolver implements TextFormatter {

    /**
     * All messages are looked up once in the constructor and reused on each call.
     */
    public final String internalServerMessage;
    public final String noInternetMessage;
    public final String fallbackNetworkMessage;

    public ErrorMessageResolver(OnboardingStrings stringRepository) {
        Intrinsics.checkNotNullParameter(stringRepository,"stringRepository");
        this.internalServerMessage = stringRepository.getString(StringKey.ERROR_INTERNAL_SERVER);
        StringKey noInternet = StringKey.ERROR_NO_INTERNET_CONNECTION;
        noInternetMessage = stringRepository.getString(noInternet);
        // Uses the same key as noInternetMessage, so the two fields hold the same text.
        fallbackNetworkMessage = stringRepository.getString(noInternet);
    }

    @Override
    public String format(String errorCodeStr) {
        Intrinsics.checkNotNullParameter(errorCodeStr,"errorCodeStr");
        // A match needs getCode to return lowercase text; toLowerCase without a locale uses the
        // default locale.
        String lowerCode = errorCodeStr.toLowerCase();
        ErrorCode errorCode = null;
        ErrorCode[] codes = ErrorCode.values();
        // Linear scan over all constants in which the first match wins; unmatched input ends as
        // UNKNOWN.
        for (int index = 0; index < codes.length; index++) {
            if (Intrinsics.areEqual(codes[index].getCode(), lowerCode)) {
                errorCode = codes[index];
                break;
            }
        }
        if (errorCode == null) {
            errorCode = ErrorCode.UNKNOWN;
        }
        String message = errorMessageOf(errorCode);
        // The hook also runs when the switch gave the generic internal-server text, so a more
        // specific message can replace it. For example, ordinal 1 gets null from the switch and a
        // photo subclass then returns its same-photo message.
        if (Intrinsics.areEqual(message,internalServerMessage) || message == null) {
            message = photoErrorMessageOf(errorCode);
        }
        return message != null ? message : internalServerMessage;
    }

    private String errorMessageOf(ErrorCode errorCode) {
        return simpleErrorMessageOf(errorCode);
    }

    private String simpleErrorMessageOf(ErrorCode errorCode) {
        Intrinsics.checkNotNullParameter(errorCode,"errorCode");
        // Matched by ErrorCode ordinal
        switch (errorCode.ordinal()) {
            case 4:
            case 5:
            case 7:
            case 8:
                return internalServerMessage;
            case 6:
                return fallbackNetworkMessage;
            case 9:
                return noInternetMessage;
        }
        return null;
    }

    protected String photoErrorMessageOf(ErrorCode errorCode) {
        // Default hook with no photo messages, so the base resolver ends at the internal-server
        // message for every code the switch does not map.
        return null;
    }
}
