/*
 * Holds one shared SessionHolder constant, created once when the class loads.
 */
package app.ui3;

public abstract class MarginDefaults {
    public static final SessionHolder DEFAULT_MARGIN = new SessionHolder(12, 0);
}
