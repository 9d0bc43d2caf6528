package threading;

import android.os.Looper;

/**
 * Thread checks.
 */
public final class HandlerThreadUtil {
    private HandlerThreadUtil() {
    }

    /** Throws when called off the main thread. */
    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("not on the main thread: " + Thread.currentThread().getName());
        }
    }
}
