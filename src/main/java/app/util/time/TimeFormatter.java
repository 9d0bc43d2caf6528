/*
 * Formats an epoch-millisecond time with a caller-given pattern in Locale.US, creating a new
 * SimpleDateFormat on each call.
 */
package app.util.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeFormatter {

    public static final int defaultValue = 0;
    static {
        new SimpleDateFormat("mm:ss");
        System.currentTimeMillis();
    }
    public static String formatTime(long l, String pattern) {
        Date date = new Date(l);
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
