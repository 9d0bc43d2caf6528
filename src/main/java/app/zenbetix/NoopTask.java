/*
 * A Runnable whose run does nothing, usable as an empty task.
 */
package app.zenbetix;

public final class NoopTask implements Runnable {
    @Override public void run() {}
}
