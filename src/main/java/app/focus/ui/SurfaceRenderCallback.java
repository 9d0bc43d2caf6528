/*
 * A preview renderer for the view that reports itself as never initialized and does nothing on
 * init or render. Only release has work: it destroys the view's renderer and touch controller and
 * then nulls both fields.
 */
package app.focus.ui;

import app.preview.PreviewController;

import com.prilaren.focus.test.GLRenderSurfaceView;

import gl2.WindowSurface;

public final class SurfaceRenderCallback implements PreviewController.PreviewRenderer {
    public final GLRenderSurfaceView surfaceView;

    public SurfaceRenderCallback(GLRenderSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public final boolean isInitialized() {
        return false;
    }

    @Override
    public final void init() {

    }

    @Override
    public final void release() {
        GLRenderSurfaceView surfaceView = this.surfaceView;
        surfaceView.renderer.destroy();
        // After this the fields are null, so a second release call would fail on the destroy
        // calls.
        surfaceView.renderer = null;
        surfaceView.touchController.destroy();
        surfaceView.touchController = null;
    }

    @Override
    public final void renderTo(WindowSurface windowSurface, long l) {

    }

    @Override
    public final void renderAt(long l) {

    }
}
