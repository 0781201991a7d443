package app.onboarding.resources;

/**
 * Colors are named by where they are used; ColorProvider.getColor resolves each role to an int, so
 * renaming a role means updating that mapping.
 */
public enum ColorRole {
    /**
     * Transparent
     */
    TRANSPARENT,

    /**
     * Blue text color.
     */
    TEXT_COLOR_BLUE,

    /**
     * Primary text inverse color.
     */
    TEXT_COLOR_PRIMARY_INVERSE,

    /**
     * Primary text color.
     */
    TEXT_COLOR_PRIMARY,

    /**
     * Disabled text color.
     */
    TEXT_COLOR_DISABLED,

    /**
     * Blue button color.
     */
    BUTTON_COLOR_BLUE,

    /**
     * State of the photo cropping, when processing.
     */
    CROPPER_PROCESSING,

    /**
     * State of the photo cropping, when valid.
     */
    CROPPER_VALID,

    /**
     * State of the photo cropping, when invalid.
     */
    CROPPER_INVALID,

    /**
     * Transparent white.
     */
    TRANSPARENT_WHITE,

    /**
     * Training dialog overlay.
     */
    TRAINING_DIALOG_OVERLAY,

    /**
     * Settings value.
     */
    SETTINGS_VALUE,

    /**
     * Regular settings label.
     */
    SETTINGS_LABEL_REGULAR,

    /**
     * Settings label-danger.
     */
    SETTINGS_LABEL_DANGER,

    /**
     * Age range on registration.
     */
    REGISTRATION_AGE_RANGE,

    /**
     * Age range in settings.
     */
    SETTINGS_AGE_RANGE,

    /**
     * Edit profile color.
     */
    FLAVORS_EDIT_PROFILE,

    /**
     * Profile details color.
     */
    FLAVORS_PROFILE_DETAILS,

    /**
     * Edit profile label color.
     */
    FLAVORS_EDIT_PROFILE_LABEL
}
