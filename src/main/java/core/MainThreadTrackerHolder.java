package core;

/**
 * Keeps the shared main-thread executor, made on first use.
 */
public final class MainThreadTrackerHolder {
    public static volatile MainThreadTracker instance;

    private MainThreadTrackerHolder() {
    }
}
