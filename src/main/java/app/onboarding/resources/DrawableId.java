/*
 * Keys for the drawables that a DrawableProvider resolves to int values.
 */
package app.onboarding.resources;

public enum DrawableId {

    TITLE_ACTION_BACK,
    TITLE_ACTION_MENU,
    TITLE_ACTION_CLOSE,

    ITEM_CHOOSE_GENDER_BACKGROUND,
    ITEM_CHOOSE_GENDER_CHECKED_BACKGROUND,
    CONTINUE_BUTTON_BACKGROUND,
    UPLOAD_PHOTO_ITEM,

    ARROW_BACK,
    NETWORK_ANTENNA,
}
