package analytics;

/** The app's event log under its older name; see analytics2.Analytics. */
public final class Analytics {

    private Analytics() {
    }

    public static void logEvent(String event) {
        analytics2.Analytics.logEvent(event);
    }
}
