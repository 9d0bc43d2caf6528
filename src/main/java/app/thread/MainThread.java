package app.thread;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The main-thread handler and checks under the names its callers use (util.MainThread does the
 * work), plus one background scheduler for work that must leave the main thread.
 */
public final class MainThread {
    public static final Handler handler = util.MainThread.handler;
    public static final Handler mainHandler = handler;
    /** Runs each command on the main thread. */
    public static final Executor mainExecutor = command -> handler.post(command);
    /** Runs execute()'s work and scheduled tasks off the main thread, one at a time. */
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    private MainThread() {
    }

    /** Loads the class, so the handler and scheduler exist before first use. */
    public static void init() {
    }

    public static void prepare() {
        init();
    }

    public static boolean isMainThread() {
        return util.MainThread.isMainThread();
    }

    /** Throws when called off the main thread. */
    public static void check() {
        util.MainThread.check();
    }

    public static void assertMain() {
        check();
    }

    public static void assertMainThread() {
        check();
    }

    public static void ensureMainThread() {
        check();
    }

    public static void requireMainThread() {
        check();
    }

    public static void post(Runnable task) {
        handler.post(task);
    }

    public static void postTask(Runnable task) {
        post(task);
    }

    public static void postToMain(Runnable task) {
        post(task);
    }

    public static void postDelayed(long delayMs, Runnable task) {
        handler.postDelayed(task, delayMs);
    }

    /** Runs task now when on the main thread, otherwise posts it there. */
    public static void runOnMain(Runnable task) {
        if (isMainThread()) {
            task.run();
        } else {
            post(task);
        }
    }

    /** Runs task off the main thread. */
    public static void execute(Runnable task) {
        scheduler.execute(task);
    }

    public static void runAsync(Runnable task) {
        execute(task);
    }

    /** Drops every task posted to the main handler that has not run yet. */
    public static void cancelAll() {
        handler.removeCallbacksAndMessages(null);
    }
}
