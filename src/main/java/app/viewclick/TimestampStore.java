/*
 * Process-wide mutable map of string keys to times, plus one shared last-event time.
 */
package app.viewclick;

import java.util.HashMap;

public final class TimestampStore {
    public static final HashMap<String, Long> timestamps = new HashMap<>();
    public static long lastEventTime = 0;
}
