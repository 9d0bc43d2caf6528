package util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Runs work on the main thread and checks that callers are on it; runAsync and the scheduler run
 * work off it, on one background thread.
 */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /** The same main-thread handler, under the name some callers use. */
    public static final Handler mainHandler = handler;
    /** Runs each command on the main thread. */
    public static final Executor mainExecutor = MainThread::post;
    /** Runs runAsync's work and scheduled tasks off the main thread, one at a time. */
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    private MainThread() {
    }

    /** Loads the class, so the handler and scheduler exist before first use. */
    public static void init() {
    }

    public static void prepare() {
        init();
    }

    public static void ensureInit() {
        init();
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

    public static void assertMainThread() {
        check();
    }

    public static void checkOnMainThread() {
        check();
    }

    public static void checkMainThread() {
        check();
    }

    public static void ensureMainThread() {
        check();
    }

    public static void requireMainThread() {
        check();
    }

    public static void assertOnMain() {
        check();
    }

    public static void mustMainThread() {
        check();
    }

    public static void verifyThread() {
        check();
    }

    /** Throws when called on the main thread. */
    public static void checkNotMainThread() {
        if (isMainThread()) {
            throw new IllegalStateException("Must not be called on the main thread");
        }
    }

    public static void assertNotMainThread() {
        checkNotMainThread();
    }

    public static boolean post(Runnable task) {
        return handler.post(task);
    }

    public static void postTask(Runnable task) {
        post(task);
    }

    public static void postToMain(Runnable task) {
        post(task);
    }

    /** Posts the task, so it runs after the caller's current work on the main thread. */
    public static void removeLater(Runnable task) {
        post(task);
    }

    public static boolean postDelayed(long delayMs, Runnable task) {
        return handler.postDelayed(task, delayMs);
    }

    public static void runOnUiDelayed(long delayMs, Runnable task) {
        postDelayed(delayMs, task);
    }

    /** Runs the task now when on the main thread, else posts it there. */
    public static void runOnMain(Runnable task) {
        if (isMainThread()) {
            task.run();
        } else {
            post(task);
        }
    }

    public static void runOnMainThread(Runnable task) {
        runOnMain(task);
    }

    public static void runOnUi(Runnable task) {
        runOnMain(task);
    }

    /** Runs the task off the main thread. */
    public static void runAsync(Runnable task) {
        scheduler.execute(task);
    }

    public static void flush() {
        // Nothing held here to run: work is posted to the main looper, which runs it in order.
    }

    /** Drops every task still queued on the main thread through this handler. */
    public static void clear() {
        handler.removeCallbacksAndMessages(null);
    }

    public static void reset() {
        clear();
    }

    public static void cancelAll() {
        clear();
    }
}
