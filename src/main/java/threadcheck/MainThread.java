package threadcheck;

import android.os.Looper;

/** Guards for code that must run on the main (UI) thread. */
public final class MainThread {

    private MainThread() {
    }

    /** Throws when called from any thread but the main one. */
    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("must be called on the main thread");
        }
    }
}
