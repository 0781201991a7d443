/*
 * Translates each onboarding StringKey into an Android string resource id, so screens can ask for
 * text by a stable key rather than by a raw resource int. The whole table is one static map, built
 * once when the class is first initialized. StringResolverImpl reads it directly, then asks the
 * Context for the text behind the chosen id. Entries are grouped by screen, and several keys point
 * at the same resource, so the mapping is many-to-one. A key left out of the table is not rejected
 * here; the resolver shows the app name for it instead.
 */
package app.strings.impl;

import app.onboarding.resources.StringKey;

import com.fenberen.bestlook.R;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Instances hold no state of their own. StringIdMapProvider creates a new one per request and
 * StringResolverImpl is handed one, yet every lookup goes through the static idMap, so all
 * instances see the same entries. When a StringKey is added, a matching Pair must be added below;
 * otherwise getString quietly returns the app name for that key instead of failing, so a forgotten
 * entry shows up only as wrong text on screen.
 */
public final class StringIdMap {

    /**
     * Built with Kotlin's mapOf from Pair entries. If a key were listed twice, the later Pair
     * would replace the earlier one without any error, so each key should appear once. Map.get
     * returns null for a key with no entry, and the resolver checks for that null.
     * ERROR_UNKNOWN_HOST, ERROR_SOCKET_TIMEOUT and ERROR_NO_INTERNET_CONNECTION all map to
     * error_no_internet_connection. An unresolved host and a socket timeout therefore show the
     * same message as a lost connection, and editing that one text changes all three. Likewise
     * FACE_DETECTION_SCREEN_DONE_LABEL uses the shared label_done resource.
     */
    public static final Map<StringKey, Integer> idMap = MapsKt.mapOf(

        // General
        new Pair<>(StringKey.APP_NAME, R.string.app_name),

        // Home screen
        new Pair<>(StringKey.HOME_SCREEN_TOOLBAR_TITLE, R.string.title_home_screen_toolbar),
        new Pair<>(StringKey.HOME_SCREEN_TITLE, R.string.title_home_screen),
        new Pair<>(StringKey.HOME_SCREEN_DESC, R.string.desc_home_screen),

        // "Gender to impress" screen
        new Pair<>(StringKey.GENDER_TO_IMPRESS_SCREEN_TITLE, R.string.title_gender_to_impress_choose_screen),
        new Pair<>(StringKey.GENDER_TO_IMPRESS_SCREEN_MEN_LABEL, R.string.label_gender_to_impress_men),
        new Pair<>(StringKey.GENDER_TO_IMPRESS_SCREEN_WOMEN_LABEL, R.string.label_gender_to_impress_women),
        new Pair<>(StringKey.GENDER_TO_IMPRESS_SCREEN_EVERYONE_LABEL, R.string.label_gender_to_impress_everyone),
        new Pair<>(StringKey.GENDER_TO_IMPRESS_SCREEN_CONTINUE_LABEL, R.string.label_gender_to_impress_continue_button),

        // "Upload your photo" screen
        new Pair<>(StringKey.UPLOAD_YOUR_PHOTO_SCREEN_TITLE, R.string.title_upload_your_photo_screen),
        new Pair<>(StringKey.UPLOAD_YOUR_PHOTO_SCREEN_SUBTITLE, R.string.subtitle_upload_your_photo_screen),
        new Pair<>(StringKey.UPLOAD_YOUR_PHOTO_SCREEN_TITLE_DESC, R.string.desc_title_upload_your_photo_screen),
        new Pair<>(StringKey.UPLOAD_YOUR_PHOTO_SCREEN_DESC, R.string.desc_upload_your_photo_screen),
        new Pair<>(StringKey.UPLOAD_YOUR_PHOTO_SCREEN_CONTINUE_LABEL, R.string.label_upload_your_photo_continue_button),

        //"Face detection" screen
        new Pair<>(StringKey.FACE_DETECTION_SCREEN_TITLE, R.string.title_face_detection),
        new Pair<>(StringKey.FACE_DETECTED_TITLE, R.string.title_face_detected),
        new Pair<>(StringKey.NO_FACE_DETECTED_TITLE, R.string.title_no_face_detected),
        new Pair<>(StringKey.FACE_DETECTION_SCREEN_DONE_LABEL, R.string.label_done),

        //"Processing" screen
        new Pair<>(StringKey.PROCESSING_SCREEN_TITLE, R.string.title_processing_screen),
        new Pair<>(StringKey.PROCESSING_SCREEN_DESC_STAGE_1, R.string.desc_processing_stage_1),
        new Pair<>(StringKey.PROCESSING_SCREEN_DESC_STAGE_2, R.string.desc_processing_stage_2),
        new Pair<>(StringKey.PROCESSING_SCREEN_DESC_STAGE_3, R.string.desc_processing_stage_3),
        new Pair<>(StringKey.PROCESSING_SCREEN_DESC_STAGE_4, R.string.desc_processing_stage_4),
        new Pair<>(StringKey.PROCESSING_SCREEN_DESC_STAGE_5, R.string.desc_processing_stage_5),

        //"Result" screen
        new Pair<>(StringKey.RESULT_SCREEN_MEN_TITLE, R.string.title_result_screen_men),
        new Pair<>(StringKey.RESULT_SCREEN_WOMEN_TITLE, R.string.title_result_screen_women),
        new Pair<>(StringKey.RESULT_SCREEN_EVERYONE_TITLE, R.string.title_result_screen_everyone),
        new Pair<>(StringKey.RESULT_SCREEN_WINNER_BADGE_LABEL, R.string.label_winner_badge),
        new Pair<>(StringKey.RESULT_SCREEN_SHARE_LABEL, R.string.label_share_result_button),
        new Pair<>(StringKey.RESULT_SCREEN_BACK_TO_HOME_LABEL, R.string.label_back_to_home_button),

        //"Menu" screen
        new Pair<>(StringKey.MENU_TITLE, R.string.title_menu),
        new Pair<>(StringKey.RATE_LABEL, R.string.label_rate),
        new Pair<>(StringKey.SHARE_WITH_FRIENDS_LABEL, R.string.label_share_with_friends),
        new Pair<>(StringKey.CONTACT_SUPPORT_LABEL, R.string.label_contact_support),
        new Pair<>(StringKey.PRIVACY_POLICY_TITLE, R.string.title_privacy_policy),
        new Pair<>(StringKey.TERMS_OF_USE_TITLE, R.string.title_terms_of_use),

        //Photo upload / verification
        new Pair<>(StringKey.PROFILE_SETUP_PRIMARY_PHOTO_UPLOAD_FAILED, R.string.desc_primary_profile_photo_upload_failed),
        new Pair<>(StringKey.PROFILE_SETUP_PRIMARY_PHOTO_UPLOAD_SUCCEED, R.string.desc_primary_profile_photo_upload_succeed),
        new Pair<>(StringKey.PROFILE_SETUP_PRIMARY_PHOTO_UPLOAD_NO_FACES, R.string.desc_primary_profile_photo_upload_no_face),
        new Pair<>(StringKey.PROFILE_SETUP_PRIMARY_PHOTO_UPLOAD_MULTIPLE_FACES, R.string.desc_primary_profile_photo_upload_multiple_face),
        new Pair<>(StringKey.PROFILE_SETUP_PRIMARY_PHOTO_UPLOAD_FACE_IS_SMALL, R.string.desc_primary_profile_photo_upload_face_is_too_small),
        new Pair<>(StringKey.PROFILE_SETUP_PRIMARY_PHOTO_UPLOAD_FACE_IS_BIG, R.string.desc_primary_profile_photo_upload_face_is_too_big),
        new Pair<>(StringKey.PROFILE_SETUP_PRIMARY_PHOTO_UPLOAD_FACE_SHIFTED_LEFT, R.string.desc_primary_profile_photo_upload_face_shifted_left),
        new Pair<>(StringKey.PROFILE_SETUP_PRIMARY_PHOTO_UPLOAD_FACE_SHIFTED_RIGHT, R.string.desc_primary_profile_photo_upload_face_shifted_right),
        new Pair<>(StringKey.PROFILE_SETUP_PRIMARY_PHOTO_UPLOAD_FACE_SHIFTED_UP, R.string.desc_primary_profile_photo_upload_face_shifted_up),
        new Pair<>(StringKey.PROFILE_SETUP_PRIMARY_PHOTO_UPLOAD_FACE_SHIFTED_DOWN, R.string.desc_primary_profile_photo_upload_face_shifted_down),
        new Pair<>(StringKey.PROFILE_SETUP_PRIMARY_PHOTO_GOT_IT, R.string.photo_verification_got_it),

        //Errors
        new Pair<>(StringKey.ERROR_SOMETHING_WENT_WRONG_TITLE, R.string.title_something_went_wrong),
        new Pair<>(StringKey.ERROR_OOPS_TITLE, R.string.title_oops),
        new Pair<>(StringKey.ERROR_UNKNOWN, R.string.error_unknown),
        new Pair<>(StringKey.ERROR_UNKNOWN_HOST, R.string.error_no_internet_connection),
        new Pair<>(StringKey.ERROR_SOCKET_TIMEOUT, R.string.error_no_internet_connection),
        new Pair<>(StringKey.UNKNOWN_NETWORK_ERROR_TITLE, R.string.title_unknown_network_error),
        new Pair<>(StringKey.UNKNOWN_NETWORK_ERROR_DESC, R.string.desc_unknown_network_error),
        new Pair<>(StringKey.UNKNOWN_NETWORK_ERROR_LABEL_TRY_AGAIN, R.string.label_unknown_network_error_try_again),
        new Pair<>(StringKey.ERROR_SAME_PHOTO, R.string.label_same_photo_error),
        new Pair<>(StringKey.ERROR_INTERNAL_SERVER, R.string.error_internal_server),
        new Pair<>(StringKey.ERROR_NO_INTERNET_CONNECTION, R.string.error_no_internet_connection),
        new Pair<>(StringKey.ERROR_PHOTO_TOO_SMALL, R.string.error_face_too_small),
        new Pair<>(StringKey.ERROR_NO_SINGLE_FACE_DETECTED, R.string.error_no_single_face_detected),

        //Dialogs
        new Pair<>(StringKey.OK, R.string.dialog_button_ok)
    );
}
