/*
 * Draws one frame onto the preview window surface on the GL thread. It makes the EGL surface
 * current, initializes the renderer on first use, sizes the target from the controller and calls
 * renderTo. glFinish then blocks until the GL commands complete, so the EmptyTask posted to the
 * main thread follows a finished frame.
 */
package app.preview;

import app.context.ThreadUtil;
import egl.EglCore;

import android.opengl.GLES20;
import android.util.Log;

public final class RenderTask implements Runnable {
    public final PreviewController controller;
    public final long time;
    public final Object payload;

    public RenderTask(PreviewController controller, long time, boolean immediate, Object payload) {
        this.controller = controller;
        this.time = time;
        this.payload = payload;
    }

    @Override
    public final void run() {
        PreviewController c = controller;
        long time = this.time;
        Object payload = this.payload;

        // Without a surface or with a zero size nothing is drawn and no completion task is posted.
        if (c.surface == null || c.eglSurface == null || c.renderTarget == null || c.eglHelper == null || c.width <= 0 || c.height <= 0) {
            return;
        }

        EglCore eThread = c.eglHelper;
        try {
            eThread.makeCurrent(c.eglSurface);
            c.ensureInitialized();

            gl2.WindowSurface target = c.renderTarget;
            int w = c.width;
            int h = c.height;
            // Width and height are read again after the early check; a zero here throws into the
            // catch.
            if (w == 0 || h == 0) {
                throw new RuntimeException("???");
            }
            target.width = w;
            target.height = h;

            c.renderer.renderTo(target, time);
            GLES20.glFinish();

            // Post completion callback
            ThreadUtil.postOnMain(new EmptyTask(c, time, payload));
        } catch (Throwable e) {
            Log.e("PreviewController", "requestRenderToPreview: ", e);
            try {
                // On any failure the fallback surface is made current instead of the preview
                // surface; a second failure is only logged.
                eThread.makeCurrent(c.fallbackSurface);
            } catch (Throwable t) {
                Log.e("PreviewController", "requestRenderToPreview: ", t);
            }
        }
    }
}
