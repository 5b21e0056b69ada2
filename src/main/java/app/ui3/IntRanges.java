/*
 * Holds one shared SessionHolder constant, built from 1 and 0.
 */
package app.ui3;

public abstract class IntRanges {

  public static final SessionHolder EMPTY = new SessionHolder(1, 0);  

}
