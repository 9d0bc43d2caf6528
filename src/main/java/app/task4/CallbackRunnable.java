/*
 * Defers a possibly null Runnable so it can be posted as a task; run calls it once when present,
 * and both mode paths end in that same call.
 */
package app.task4;

public final class CallbackRunnable implements Runnable {
    public final Runnable callback;
    public final int mode;
    private static final int MODE_MAIN = 0;

    public CallbackRunnable(Runnable runnable, int mode) {
        this.mode = mode;
        this.callback = runnable;
    }

    @Override
    public void run() {
        if (mode == MODE_MAIN) {
            if (callback != null) {
                callback.run();
            }
            return;
        }

        if (callback != null) {
            callback.run();
        }

    }
}
