/*
 * Stops the given HandlerThread when run; reset posts it last so earlier queued work on that
 * thread runs first.
 */
package com.prilaren.feedback.message;

import android.os.HandlerThread;

public final class ThreadQuitter implements Runnable {

    public final HandlerThread thread;

    public ThreadQuitter(HandlerThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        // A null thread is ignored, so reset can post this even when no worker thread was stored.
        if (thread != null) {
            thread.quit();
        }
    }
}
