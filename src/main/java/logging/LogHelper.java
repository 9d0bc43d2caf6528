package logging;

import android.util.Log;

/** Logs a message followed by the value that it is about. */
public final class LogHelper {
    private LogHelper() {
    }

    public static void logWithValue(String message, Object value, String tag) {
        Log.w(tag, message + value);
    }

    public static void logError(String message, Object value, String tag) {
        Log.e(tag, message + value);
    }
}
