package app.ui.common;

/**
 * Animation curve choices; NONE turns animation off entirely.
 */
public enum Easing {
    DEFAULT,

    /**
     * The ease in and out curve.
     */
    ACCELERATE_DECELERATE,

    /**
     * The ease in curve.
     */
    ACCELERATE,

    /**
     * Uniform speed between points.
     */
    LINEAR,

    /**
     * No animation.
     */
    NONE,
}
