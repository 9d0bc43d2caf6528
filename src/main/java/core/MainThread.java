package core;

import android.os.Handler;
import android.os.Looper;

/** The main (UI) thread's handler, made on first use. */
public final class MainThread {
    public static Handler handler;

    private MainThread() {
    }

    public static synchronized void ensureInit() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    static {
        ensureInit();
    }
}
