package util;

import androidx.media3.common.u_2;
import androidx.media3.exoplayer.g_2;
import util.timed.PlayerEvents;

/**
 * The constructor arguments are not kept and invoke does nothing, so only the static helpers do
 * any work.
 */
public final class StringConcatHelper implements PlayerEvents.PlayerListener {

    public StringConcatHelper(final AnalyticsListener6.Callback owner, final u_2 progress, final g_2 request) {
    }

    @Override
    public void invoke(final Object o) {
    }

    public static String concatWithLong(final String left, final long right) {
        return new StringBuilder(left).append(right).toString();
    }

    public static String concatStrings(final String left, final String right) {
        return new StringBuilder(left).append(right).toString();
    }

    /**
     * This returns the builder rather than a String so callers can keep appending; ("a", 1, "b",
     * 2, "c") gives a1b2c.
     */
    public static StringBuilder buildMixedString(String prefix, int monotonicTimeMs, String mid, int startTimeKeyMs, String suffix) {
        return new StringBuilder(prefix)
                .append(monotonicTimeMs)
                .append(mid)
                .append(startTimeKeyMs)
                .append(suffix);
    }

    public static StringBuilder concatThree(String prefix, String acquireTime, String handlerId) {
        return new StringBuilder(prefix)
                .append(acquireTime)
                .append(handlerId);
    }
}
