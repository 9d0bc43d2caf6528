/*
 * Runs background work on a shared fixed pool of 16 threads and posts work to the main thread
 * through a Handler created on demand. The execute and runBackground variants all end in
 * runInBackground. The post variants all end in postDelayed, which creates the handler on first
 * use. The tag passed with background work is stored in TaggedRunnable but has no effect on how it
 * runs.
 */
package app.context;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtil {
    public static Handler mainHandler;
    /**
     * At most 16 tasks run at once and the rest wait in the pool's queue.
     */
    public static final ExecutorService backgroundExecutor = Executors.newFixedThreadPool(16);

    public static void assertMainThread() {
        // Throws when called from any thread other than the main looper's.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("???");
        }
    }

    public static void checkThread() {
        assertMainThread();
    }

    /** Makes the main-thread handler that the posts below use. */
    public static void prepare() {
        // Repeated calls keep the first handler.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static void runInBackground(Runnable runnable, String str) {
        backgroundExecutor.execute(new TaggedRunnable(str, runnable));
    }

    public static void execute(Runnable runnable, String str) {
        runInBackground(runnable, str);
    }

    public static void execute(Runnable runnable) {
        runInBackground(runnable, "");
    }

    public static void runBackground(Runnable runnable) {
        runInBackground(runnable, "");
    }

    public static void postDelayed(long j, Runnable runnable) {
        prepare();
        // A delay of 0 still posts, so the runnable runs on a later loop turn even when called
        // from the main thread.
        mainHandler.postDelayed(runnable, j);
    }

    public static void postOnMain(Runnable runnable) {
        postDelayed(0L, runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        postOnMain(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        postOnMain(runnable);
    }

    public static class TaggedRunnable implements Runnable {
        private final String group;
        private final Runnable runnable;

        public TaggedRunnable(String str, Runnable runnable) {
            this.group = str;
            this.runnable = runnable;
        }

        @Override // java.lang.Runnable
        public void run() {
            // Runs on a pool thread; this wrapper catches no exceptions.
            this.runnable.run();
        }
    }
}
