package app.onboarding.resources;

/**
 * Implementations supply the concrete int for every ColorRole.
 */
public interface ColorProvider {
    /**
     * Resolve color mapping.
     */
    public int getColor(ColorRole colorRole);
}
