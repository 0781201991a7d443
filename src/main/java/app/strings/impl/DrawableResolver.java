/*
 * Maps a drawable id to a drawable resource id through the static table and returns only the id,
 * leaving the loading of the drawable to callers.
 */
package app.strings.impl;

import app.onboarding.resources.DrawableId;
import app.onboarding.resources.DrawableProvider;

import com.fenberen.bestlook.R;

import java.util.Objects;

public class DrawableResolver implements DrawableProvider {

    public final DrawableResourceMap idMapper;

    public DrawableResolver(final DrawableResourceMap idMapper) {
        this.idMapper = idMapper;
    }

    @Override
    public int getDrawable(final DrawableId drawableID) {
        Objects.requireNonNull(idMapper);

        // Unknown ids fall back to the app logo
        final Integer drawableRes = DrawableResourceMap.DRAWABLE_MAP.get(drawableID);
        // The result is never null, so NETWORK_ANTENNA gives the antenna icon and an unlisted id
        // gives the logo.
        return drawableRes == null ? R.drawable.ic_bestlook_logo : drawableRes.intValue();
    }
}
