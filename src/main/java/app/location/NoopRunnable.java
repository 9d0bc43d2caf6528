/*
 * A Runnable whose run does nothing; LocationHelper posts it to the main thread.
 */
package app.location;

/** 空的 Runnable。 */
public final class NoopRunnable implements Runnable {
  @Override public void run() {}
}
