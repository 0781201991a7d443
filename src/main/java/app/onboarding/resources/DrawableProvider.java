/*
 * Contract that maps each DrawableId to the int used for that drawable.
 */
package app.onboarding.resources;

public interface DrawableProvider {
    /**
     * Resolve drawable mapping.
     */
    public int getDrawable(DrawableId drawableId);
}
