package mainthread;

import android.os.Handler;
import android.os.Looper;

/** The main (UI) thread: posting work to it and checking that code runs on it. */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public static boolean postDelayed(long delayMillis, Runnable runnable) {
        return handler.postDelayed(runnable, delayMillis);
    }

    /** Runs now when called on the main thread, else posts. */
    public static void execute(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /** Throws when called off the main thread. */
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("not on the main thread: " + Thread.currentThread().getName());
        }
    }

    public static void verifyThread() {
        checkMainThread();
    }
}
