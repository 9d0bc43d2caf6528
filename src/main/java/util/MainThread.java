package util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread and checks that callers are on it.
 */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Throws when called off the main thread. */
    public static void check() {
        if (!isMainThread()) {
            throw new IllegalStateException("not on the main thread: " + Thread.currentThread().getName());
        }
    }

    public static void assertMain() {
        check();
    }

    public static void post(Runnable task) {
        handler.post(task);
    }

    public static void postDelayed(long delayMs, Runnable task) {
        handler.postDelayed(task, delayMs);
    }

    /** Drops every task still queued on the main thread. */
    public static void clear() {
        handler.removeCallbacksAndMessages(null);
    }
}
