/*
 * Precondition guards that throw when a check fails; each message is turned into text with
 * String.valueOf, so a null message reads as "null".
 */
package checks;

import android.os.Looper;

public final class Checks {
    private Checks() {
    }

    public static void checkMainThread() {
        // A thread with no looper gets null here, so it fails the check too.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }

    public static void checkState(Object message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
