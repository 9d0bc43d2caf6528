/*
 * Static string-building helpers. The constructor keeps nothing and invoke does nothing.
 */
package util;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import util.timed.PlayerEvents;

public final class StringConcatHelper implements PlayerEvents.PlayerListener {

    public StringConcatHelper(final AnalyticsListener6.Callback owner, final Format progress, final DecoderReuseEvaluation request) {
    }

    @Override
    public void invoke(final Object o) {
    }

    /**
     * A null right is appended as "null". A null left throws, because StringBuilder cannot start
     * from a null String.
     */
    public static String concat(final String left, final Object right) {
        return new StringBuilder(left).append(right).toString();
    }

    public static String concatStrings(final String left, final String right) {
        return new StringBuilder(left).append(right).toString();
    }

    /**
     * Returns the builder rather than a String. "t=", 5, ", s=", 2, "ms" holds "t=5, s=2ms".
     */
    public static StringBuilder buildMixedString(String prefix, int monotonicTimeMs, String mid, int startTimeKeyMs, String suffix) {
        return new StringBuilder(prefix)
                .append(monotonicTimeMs)
                .append(mid)
                .append(startTimeKeyMs)
                .append(suffix);
    }

    /**
     * Null middle or last parts are appended as the text "null".
     */
    public static StringBuilder concatThree(String prefix, String acquireTime, String handlerId) {
        return new StringBuilder(prefix)
                .append(acquireTime)
                .append(handlerId);
    }
}
