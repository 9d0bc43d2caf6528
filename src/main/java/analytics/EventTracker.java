package analytics;

/** Named events for the app's event log. */
public final class EventTracker {

    private EventTracker() {
    }

    public static void track(String event) {
        analytics2.Analytics.logEvent(event);
    }

    /** The event is logged under its name; category, label, id and message go with it to the device log. */
    public static void logEvent(String name, String category, String label, String id, String message) {
        analytics2.Analytics.log(id + " " + category + ": " + message);
        analytics2.Analytics.logEvent(name);
    }
}
