/*
 * String helpers plus a listener and observer source that hold no state; invoke only checks its
 * argument's type and nullness.
 */
package util;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import text.ObservableWrapper;
import text.Observer;
import util.timed.PlayerEvents;

import observers.DefaultObserver;

public final class FormatConsumer implements PlayerEvents.PlayerListener, ObservableWrapper {
    public FormatConsumer(AnalyticsListener.EventTime eventInfo, boolean flag) {}

    /**
     * Prefixes the runtime class name: an Integer and ":x" give "java.lang.Integer:x".
     */
    public static String classNameWith(Number p0, String p1) {
        return p0.getClass().getName().concat(p1);
    }

    /**
     * Ints are appended in decimal: ("a", 1, "b", 2, "c") gives "a1b2c".
     */
    public static String buildMessage(String first, int second, String third, int fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString();
    }

    public static String joinFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString();
    }

    /**
     * Returns for null and throws ClassCastException for any non-null wrapper.
     */
    public static void rejectNonNull(ObservableWrapper w) {
        if (w != null) {
            throw new ClassCastException();
        }
    }

    @Override // text.ObservableWrapper
    public final Observer[] observers() {
        // A new one-element array is built on each call.
        return new Observer[]{new DefaultObserver()};
    }

    @Override // util.timed.PlayerEvents.PlayerListener
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
