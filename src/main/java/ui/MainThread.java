package ui;

import android.os.Handler;
import android.os.Looper;

/** The main (UI) thread's handler. */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
