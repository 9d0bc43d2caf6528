package common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread and checks that callers are on it.
 */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /** The same main-thread handler, under the name some callers use. */
    public static final Handler mainHandler = handler;

    /** Posts each task to the main thread. */
    public static final Executor mainExecutor = MainThread::post;

    /** One background thread for the work callers hand to runAsync. */
    private static final ExecutorService background = Executors.newSingleThreadExecutor();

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

    public static void assertOnMain() {
        check();
    }

    public static void mustMainThread() {
        check();
    }

    public static void postDelayed(long delayMs, Runnable task) {
        handler.postDelayed(task, delayMs);
    }

    public static void postTask(Runnable task) {
        handler.post(task);
    }

    public static void execute(Runnable task) {
        handler.post(task);
    }

    /** Posts the task, so it runs after the caller's current work on the main thread. */
    public static void removeLater(Runnable task) {
        handler.post(task);
    }

    public static void runOnMainThread(Runnable task) {
        runOnMain(task);
    }

    public static void runOnUi(Runnable task) {
        runOnMain(task);
    }

    public static void runOnUiDelayed(long delayMs, Runnable task) {
        handler.postDelayed(task, delayMs);
    }

    /** Runs the task off the main thread. */
    public static void runAsync(Runnable task) {
        background.execute(task);
    }

    /** Drops every task still waiting on the main thread. */
    public static void reset() {
        handler.removeCallbacksAndMessages(null);
    }
}
