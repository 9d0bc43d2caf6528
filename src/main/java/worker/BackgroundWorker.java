package worker;

import android.os.Handler;
import android.os.HandlerThread;

/** One background thread, started on first use, for work posted off the main thread. */
public final class BackgroundWorker {
    private static Handler handler;

    private BackgroundWorker() {
    }

    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("BackgroundWorker");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
