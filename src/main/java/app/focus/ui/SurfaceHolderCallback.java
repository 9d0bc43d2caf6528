/*
 * Forwards surface lifecycle events to the view's preview controller. On creation and on change,
 * it passes the holder's surface with the view's current width and height. On destruction, it
 * passes a null surface sized 0 by 0.
 */
package app.focus.ui;

import android.view.SurfaceHolder;

import com.prilaren.focus.test.GLRenderSurfaceView;

public final class SurfaceHolderCallback implements SurfaceHolder.Callback {
    public final GLRenderSurfaceView surfaceView;

    public SurfaceHolderCallback(GLRenderSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        GLRenderSurfaceView surfaceView = this.surfaceView;
        // Uses the view's own size; the callback's format and size arguments are not read.
        surfaceView.previewController.setPreviewSurface(surfaceHolder.getSurface(), surfaceView.getWidth(), surfaceView.getHeight());
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        GLRenderSurfaceView surfaceView = this.surfaceView;
        surfaceView.previewController.setPreviewSurface(surfaceHolder.getSurface(), surfaceView.getWidth(), surfaceView.getHeight());
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        this.surfaceView.previewController.setPreviewSurface(null, 0, 0);
    }
}
