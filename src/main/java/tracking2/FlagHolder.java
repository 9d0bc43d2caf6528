/*
 * Holds one static ready flag, shared by the class and every instance of it.
 */
package tracking2;

public final class FlagHolder {
    public static boolean ready;
}
