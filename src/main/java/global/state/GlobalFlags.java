/*
 * Holds a single public static int that is shared by all code that reads or writes it.
 */
package global.state;

public final class GlobalFlags {
    public static int counter;
}
