package app.check;

import android.os.Looper;

/**
 * Thread assertions for code that touches views or other main-thread state.
 */
public final class ThreadCheck {
    private ThreadCheck() {
    }

    /** Throws when not called on the main thread. */
    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }
}
