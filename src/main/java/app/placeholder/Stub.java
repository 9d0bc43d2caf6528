/*
 * Holds one static method, noOp, whose body is empty.
 */
package app.placeholder;

public final class Stub {
  public static void noOp() {}
}
