/*
 * Ties a PreviewController's lifetime to the preview view's surface: creation builds it with a
 * RenderCallback and hands it the surface, size changes resend the surface, and destruction
 * detaches the surface and releases the controller.
 */
package app.page.zoom;

import android.view.SurfaceHolder;

import app.preview.PreviewController;

import com.weltetec.depthEditor.app.page.renvovo.enhancepage.canvasArea.EnhancePreviewView;

public final class PreviewSurfaceCallback implements SurfaceHolder.Callback {

    public final EnhancePreviewView view;

    public PreviewSurfaceCallback(EnhancePreviewView previewView) {
        this.view = previewView;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        view.renderer = new PreviewController(new RenderCallback(view), null);
        view.requestRender();
        view.renderer.setPreviewSurface(holder.getSurface(), view.getWidth(), view.getHeight());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The view's own width and height are sent, not the width and height passed to this
        // callback.
        view.renderer.setPreviewSurface(holder.getSurface(), view.getWidth(), view.getHeight());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        view.renderer.setPreviewSurface(null, 0, 0);
        // Release and the null assignment happen under view.lock, so code holding that lock sees
        // either a live renderer or null.
        synchronized (view.lock) {
            view.renderer.release2();
            view.renderer = null;
        }
    }
}
