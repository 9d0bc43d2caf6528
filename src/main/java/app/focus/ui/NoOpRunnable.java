/*
 * Runnable whose run method does nothing.
 */
package app.focus.ui;

public final class NoOpRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
