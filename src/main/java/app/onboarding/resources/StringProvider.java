package app.onboarding.resources;

/**
 * Implementations return the display text for each StringKey.
 */
public interface StringProvider {
    /**
     * Resolve key mapping.
     */
    public String getString(StringKey stringId);
}
