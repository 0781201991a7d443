/*
 * Holds the fixed table from color roles to Android color resource ids that ColorResolver reads.
 * ColorResolver uses the primary color for any role missing here.
 */
package app.strings.impl;

import app.onboarding.resources.ColorRole;

import com.fenberen.bestlook.R;

import java.util.Map;

import kotlin.Pair;

final public class ColorResourceMap {
    /**
     * Kotlin's mapOf returns null for an absent role and lets a later pair replace an earlier one
     * with the same key. TEXT_COLOR_BLUE and BUTTON_COLOR_BLUE share one resource, and TRANSPARENT
     * uses the platform color.
     */
    final public static Map<ColorRole, Integer> COLOR_MAP = kotlin.collections.MapsKt.mapOf(
            new Pair<>(ColorRole.TRANSPARENT,
                    android.R.color.transparent),
            new Pair<>(ColorRole.TEXT_COLOR_PRIMARY,
                    R.color.textColorPrimary),
            new Pair<>(ColorRole.TEXT_COLOR_BLUE,
                    R.color.colorPrimaryBlue),
            new Pair<>(ColorRole.TEXT_COLOR_PRIMARY_INVERSE,
                    R.color.textColorPrimaryInverse),
            new Pair<>(ColorRole.TEXT_COLOR_DISABLED,
                    R.color.textColorPrimaryDisabled),
            new Pair<>(ColorRole.BUTTON_COLOR_BLUE,
                    R.color.colorPrimaryBlue),
            new Pair<>(ColorRole.CROPPER_PROCESSING,
                    R.color.cropperProcessing),
            new Pair<>(ColorRole.CROPPER_VALID,
                    R.color.cropperValid),
            new Pair<>(ColorRole.CROPPER_INVALID,
                    R.color.cropperInvalid),
            new Pair<>(ColorRole.TRANSPARENT_WHITE,
                    R.color.transparent_white)
    );
}
