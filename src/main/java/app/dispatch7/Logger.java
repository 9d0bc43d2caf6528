package app.dispatch7;

import android.util.Log;

/** Debug logging of the camera code, written only when the tag is loggable at DEBUG. */
public final class Logger {
    private Logger() {
    }

    public static boolean isLoggable(String tag) {
        return Log.isLoggable(truncatedTag(tag), Log.DEBUG);
    }

    public static void log(String tag, String message) {
        String logTag = truncatedTag(tag);
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, message);
        }
    }

    /** Log tags longer than 23 characters are refused on older releases. */
    private static String truncatedTag(String tag) {
        return tag.length() <= 23 ? tag : tag.substring(0, 23);
    }
}
