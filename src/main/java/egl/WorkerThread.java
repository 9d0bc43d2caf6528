package egl;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A started background thread with a handler on its looper; work posted to the handler runs in
 * order on this thread. The handler is cleared once the thread quits.
 */
public class WorkerThread extends HandlerThread {
    public Handler handler;

    public WorkerThread() {
        super("WorkerThread");
        start();
        handler = new Handler(getLooper());
    }

    @Override
    public boolean quit() {
        handler = null;
        return super.quit();
    }
}
