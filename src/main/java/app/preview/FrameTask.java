/*
 * Draws the frame at a fixed time on the GL thread through the renderer's renderAt, after making
 * the preview EGL surface current and initializing the renderer on first use; PlayTask posts it on
 * a pass's first tick with the pass start time.
 */
package app.preview;

import egl.EglCore;

import android.util.Log;

public final class FrameTask implements Runnable {
    public final PreviewController controller;
    public final long time;

    public FrameTask(PreviewController controller, long time) {
        this.controller = controller;
        this.time = time;
    }

    @Override
    public final void run() {
        PreviewController c = controller;
        long time = this.time;

        if (c.surface == null || c.eglSurface == null || c.renderTarget == null) {
            return;
        }

        EglCore eThread = c.eglHelper;
        try {
            eThread.makeCurrent(c.eglSurface);
            c.ensureInitialized();
            c.renderer.renderAt(time);
        } catch (Exception e) {
            Log.e("PreviewController", "play: ", e);
            // On failure the fallback surface is made current in place of the preview surface; a
            // second failure is only logged.
            try {
                eThread.makeCurrent(c.fallbackSurface);
            } catch (Throwable t) {
                Log.e("PreviewController", "play: ", t);
            }
        }
    }
}
