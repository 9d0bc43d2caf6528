/*
 * Holds a monitor object for synchronization and an int count starting at zero.
 */
package app.dispatch6;

public final class FocusLock {
    public final Object monitor = new Object();
    public int activeCount = 0;
}
