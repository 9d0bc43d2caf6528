package common;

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

    public static void ensureMainThread() {
        check();
    }

    public static void assertMainThread() {
        check();
    }

    public static void post(Runnable task) {
        handler.post(task);
    }

    /** Runs the task now when on the main thread, else posts it there. */
    public static void runOnMain(Runnable task) {
        if (isMainThread()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
