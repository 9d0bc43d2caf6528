/*
 * Small string, arithmetic and logging helpers, plus a stateless listener whose invoke only casts
 * its argument. Helpers taking a StringBuilder change it in place.
 */
package util;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import android.util.Log;

import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2;
import util.timed.PlayerEvents;

public final class MessageHelper implements PlayerEvents.PlayerListener {
    public MessageHelper(AnalyticsListener.EventTime eventInfo, boolean flag) {}

    /**
     * Adds first to base and subtracts the others: (10, 5, 3, 2) gives 10.
     */
    public static int combineOffsets(int base, int first, int second, int third) {
        return base + first - second - third;
    }

    public static String concatWithInt(int first, String second, int third) {
        // The int goes to StringBuilder(int), which sets capacity rather than text, so (16, "a",
        // 3) returns "a3"; a negative first throws NegativeArraySizeException.
        return new StringBuilder(first).append(second).append(third).toString();
    }
    public static String concatInt(String s, int i) {
        return new StringBuilder(s).append(i).toString();
    }
    public static String concatStrings(String first, String second) {
        return first + second;
    }

    public static String appendBoth(StringBuilder first, String second, String third) {
        first.append(second);
        first.append(third);
        return first.toString();
    }

    /**
     * Same result as appendBoth, and it changes the builder passed in.
     */
    public static String concat(StringBuilder first, String second, String third) {
        return appendBoth(first, second, third);
    }

    public static String join(StringBuilder first, String second, String third) {
        return appendBoth(first, second, third);
    }

    public static String buildString(StringBuilder first, String second, String third) {
        return appendBoth(first, second, third);
    }

    public static void logInt(String str, int i, String tag) {
        // Logs at error level under tag: ("count=", 4, tag) logs "count=4".
        Log.e(tag, new StringBuilder(str).append(i).toString());
    }

    public static void logConcat(String str, int i, String tag) {
        logInt(str, i, tag);
    }

    public static void logException(String first, Exception second, String tag) {
        // The exception is added through its toString, so its class name appears in the message.
        Log.e(tag, new StringBuilder(first).append(second).toString());
    }
    public static boolean isConfigEnabled() {
        // getInstance runs before the static flag is read.
        ConfigManager2.getInstance();
        return ConfigManager2.isWatermarkRequired();
    }

    @Override // util.timed.PlayerEvents.PlayerListener
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
