/*
 * Holds one shared SessionHolder constant, created once when the class loads.
 */
package app.ui3;

public abstract class SpacingDefaults {
    public static final SessionHolder DEFAULT_SPACING = new SessionHolder(10, 0);
}
