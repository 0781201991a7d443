/*
 * Holds the fixed table from drawable ids to drawable resource ids that DrawableResolver reads.
 * DrawableResolver answers with the logo for ids missing here.
 */
package app.strings.impl;

import app.onboarding.resources.DrawableId;

import com.fenberen.bestlook.R;

import java.util.Map;

import kotlin.Pair;

final public class DrawableResourceMap {
    /**
     * Kotlin's mapOf keeps insertion order and returns null for absent keys. TITLE_ACTION_BACK and
     * ARROW_BACK both point at the same back-arrow drawable.
     */
    final public static Map<DrawableId, Integer> DRAWABLE_MAP = kotlin.collections.MapsKt.mapOf(
            new Pair<>(DrawableId.TITLE_ACTION_BACK, R.drawable.ic_arrow_back),
            new Pair<>(DrawableId.TITLE_ACTION_MENU, R.drawable.ic_menu),
            new Pair<>(DrawableId.CONTINUE_BUTTON_BACKGROUND, R.drawable.continue_btn),
            new Pair<>(DrawableId.ITEM_CHOOSE_GENDER_BACKGROUND, R.drawable.item_gender_choose_bg),
            new Pair<>(
                    DrawableId.ITEM_CHOOSE_GENDER_CHECKED_BACKGROUND,
                    R.drawable.item_gender_choose_checked_bg
            ),
            new Pair<>(DrawableId.TITLE_ACTION_CLOSE, R.drawable.ic_close),
            new Pair<>(DrawableId.UPLOAD_PHOTO_ITEM, R.drawable.item_upload_photo),
            new Pair<>(DrawableId.ARROW_BACK, R.drawable.ic_arrow_back),
            new Pair<>(DrawableId.NETWORK_ANTENNA, R.drawable.ic_antenna)
    );
}
