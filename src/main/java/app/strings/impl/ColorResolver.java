/*
 * Turns a color role into a color int by looking the role up in the static role-to-resource table
 * and reading that resource through the Android context. White is the fallback.
 */
package app.strings.impl;

import android.content.Context;
import android.graphics.Color;

import app.onboarding.resources.ColorProvider;
import app.onboarding.resources.ColorRole;

import com.fenberen.bestlook.R;

import java.util.Objects;

public class ColorResolver implements ColorProvider {
    public final Context context;
    public final ColorResourceMap idMapper;
    public final int defaultColor;

    public ColorResolver(final Context context, final ColorResourceMap idMapper) {
        this.context = context;
        this.idMapper = idMapper;
        this.defaultColor = Color.WHITE;
    }

    @Override
    public int getColor(final ColorRole colorID) {
        final Integer color;
        // With no context, no lookup happens and the method returns the white default.
        if (context == null) {
            color = null;
        } else {
            Objects.requireNonNull(idMapper);
            // Unknown roles fall back to the primary color
            final Integer colorRes = ColorResourceMap.COLOR_MAP.get(colorID);
            final int resId = colorRes == null ? R.color.colorPrimary : colorRes.intValue();
            color = context.getColor(resId);
        }

        // context.getColor returns an int, so color is null only in the branch with no context.
        return (color == null) ? defaultColor : color;
    }
}
