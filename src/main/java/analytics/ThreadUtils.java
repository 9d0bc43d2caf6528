/*
 * Runs work either on one shared pool of 16 worker threads or on the Android main looper. Each
 * background job is wrapped in a TaskRunnable with its tag, and every background helper funnels
 * into execute. post delegates to postDelayed with zero delay.
 */
package analytics;

import android.os.Handler;
import android.os.Looper;

import dispatch.TaskRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {

    public static final ExecutorService workerPool;

    public static Handler mainHandler;

    static {
        workerPool = Executors.newFixedThreadPool(16);
    }

    /**
     * Throws when called from any thread other than the one backing the main Looper.
     */
    public static void assertMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("???");
        }
    }

    public static void checkThread() {
        assertMainThread();
    }

    public static void runInBackground(Runnable runnable, String tag) {
        execute(runnable, tag);
    }

    public static void runBackground(Runnable runnable, String tag) {
        execute(runnable, tag);
    }

    public static void runBackground(Runnable runnable) {
        // An empty tag is passed when the caller gives none.
        execute(runnable, "");
    }

    public static void execute(Runnable runnable, String tag) {
        workerPool.execute(new TaskRunnable(24, tag, runnable));
    }

    /**
     * mainHandler is created on first use and reused afterwards. The delay is in milliseconds, as
     * Handler.postDelayed expects.
     */
    public static void postDelayed(long delay, Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.postDelayed(runnable, delay);
    }

    public static void post(Runnable runnable) {
        postDelayed(0L, runnable);
    }
}
