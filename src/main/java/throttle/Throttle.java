package throttle;

import android.os.SystemClock;

/**
 * One shared rate limit: a call counts as too frequent when it comes within the given interval of
 * the last accepted call.
 */
public final class Throttle {

    /** Interval in ms that callers pass in; -1 until a caller sets it. */
    public static long minInterval = -1L;

    private static long lastAcceptedTime = -1L;

    private Throttle() {
    }

    /**
     * Returns true, and changes nothing, when the last accepted call was less than intervalMs ago.
     * Otherwise accepts this call, records its time and returns false.
     */
    public static synchronized boolean isTooFrequent(long intervalMs) {
        long now = SystemClock.uptimeMillis();
        if (lastAcceptedTime != -1L && now - lastAcceptedTime < intervalMs) {
            return true;
        }
        lastAcceptedTime = now;
        return false;
    }
}
