package threading;

import android.os.Handler;
import android.os.Looper;

public final class ThreadHelper {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ThreadHelper() {
    }

    /** Runs the task on the main thread, after what is already queued there. */
    public static void post(Runnable task) {
        mainHandler.post(task);
    }
}
