/*
 * Holds a single integer mode with no behaviour of its own.
 */
package app.sydeza;

public final class FilterParams {
  public int mode;
}
