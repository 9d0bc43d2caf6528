package threading;

import android.os.Looper;

public final class ThreadChecks {
    private ThreadChecks() {
    }

    /** Throws when called off the main thread. */
    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("not on the main thread: " + Thread.currentThread().getName());
        }
    }
}
