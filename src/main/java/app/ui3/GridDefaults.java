/*
 * Exposes one shared SessionHolder, created once with the fixed arguments 9 and 0.
 */
package app.ui3;

public abstract class GridDefaults {
    public static final SessionHolder spec = new SessionHolder(9, 0);
}
