/*
 * Renders one preview frame on the render thread. It makes the controller's EGL surface current,
 * builds the video pipeline if needed, seeks the VPlayerRenderer to the requested time and renders
 * the RenderGraph into the window surface at the controller's current size. It then fires the
 * owner's onReady callback while the owner is active. Any failure is logged and fallbackSurface is
 * made current instead.
 */
package app.preview3;

import android.util.Log;

import app.geometry2.TransformArea;
import gl2.WindowSurface;
import graph.RenderGraph;
import video.render.VPlayerRenderer;

public final class RenderTask implements Runnable {

    public final PreviewController controller;
    public final long frameTimeUs;

    public RenderTask(PreviewController controller, long frameTimeUs, boolean useDepth) {
        this.controller = controller;
        this.frameTimeUs = frameTimeUs;
    }

    @Override
    public final void run() {
        PreviewController c = controller;
        long targetGlbTimeUs = frameTimeUs;

        // With no preview surface, EGL surface or window renderer, for example after
        // releaseSurface() or before setPreviewSurface(), the frame is skipped without a log.
        boolean canHandle = c.previewSurface != null && c.eglSurface != null && c.renderer != null;
        if (!canHandle) {
            return;
        }

        try {
            c.eglCore.makeCurrent(c.eglSurface);
            c.initRenderer();

            WindowSurface r = c.renderer;
            int width = c.width;
            int height = c.height;
            // A zero size throws, and the catch below logs it.
            if (width == 0 || height == 0) {
                throw new RuntimeException("???");
            }
            r.width = width;
            r.height = height;

            preview3.PreviewController.VideoStageImpl v = (preview3.PreviewController.VideoStageImpl) c.videoStage;
            VPlayerRenderer videoRenderer;
            RenderGraph videoPipeline;
            videoRenderer = v.renderer;
            videoPipeline = v.pipeline;

            videoRenderer.seekTo(targetGlbTimeUs, false);

            float surfaceWidth = r.width;
            float surfaceHeight = r.height;
            TransformArea transform = v.transform;
            transform.setSize(surfaceWidth, surfaceHeight);
            videoPipeline.render(r, transform);

            preview3.PreviewController owner = v.owner;
            PreviewController.Callback2 callback = owner.callback;
            // Clearing active after the call means onReady fires only once until active is set
            // again.
            if (callback != null && owner.active) {
                callback.onReady();
                owner.active = false;
            }

        } catch (Throwable t) {
            Log.e("PreviewController", "requestRenderToPreview: ", t);
            try {
                c.eglCore.makeCurrent(c.fallbackSurface);
            } catch (Throwable t1) {
                Log.e("PreviewController", "requestRenderToPreview: ", t1);
            }
        }
    }
}
