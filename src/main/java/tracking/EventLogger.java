/*
 * Passes each event name straight to the analytics tracker; logEvent does no deduplication, so a
 * repeated name is sent every time.
 */
package tracking;

import analytics2.Analytics;

import java.util.HashSet;

public final class EventLogger {
    public static final HashSet loggedNames = new HashSet<>();
    public static final HashSet loggedIds = new HashSet<>();
    public static final HashSet loggedTags = new HashSet<>();

    public static final void logEvent(String name) {
        Analytics.trackEvent(name);
    }
}
