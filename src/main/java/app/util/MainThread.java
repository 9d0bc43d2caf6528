package app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's handler, posting to it, and checking that a call runs on it.
 */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Throws when called on the main thread. */
    public static void checkNotMainThread() {
        if (isMainThread()) {
            throw new IllegalStateException("Must not be called on the main thread");
        }
    }

    /** Throws when called from any thread but the main one. */
    public static void check() {
        if (!isMainThread()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }

    public static void flush() {
        // Nothing held here to run: work is posted to the main looper, which runs it in order.
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(long delayMs, Runnable runnable) {
        handler.postDelayed(runnable, delayMs);
    }

    /** Runs at once when already on the main thread, else posts. */
    public static void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
