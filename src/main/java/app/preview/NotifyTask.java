/*
 * Logs the remaining loop count and tells one listener its playback state changed; PlayTask posts
 * one to each listener's handler when a pass ends.
 */
package app.preview;

import android.util.Log;

public final class NotifyTask implements Runnable {
    public final PreviewController controller;
    public final PreviewController.PlaybackListener listener;

    public NotifyTask(PreviewController controller, PreviewController.PlaybackListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final void run() {
        PreviewController c = controller;
        PreviewController.PlaybackListener l = listener;

        Log.d("PreviewController", "run: " + c.loopsLeft);
        l.onStateChanged();
    }
}
