/*
 * Forwards the three SurfaceHolder lifecycle callbacks of one PreviewSurfaceView to the crop
 * controller of the navigator's current overlay context. Each callback reads
 * PageNavigator.Holder.instance, whose getClass() call throws NullPointerException if the instance
 * is null, and then calls MainThread.check(). When overlayView is null the callback returns, so
 * surface events that arrive with no overlay open are dropped.
 */
package app.render.check;

import android.view.SurfaceHolder;

import app.base.PageNavigator;
import app.logocrop.LogoCropContext;
import util.MainThread;

public final class PreviewSurfaceCallback implements SurfaceHolder.Callback {
    public final PreviewSurfaceView surfaceView;

    public PreviewSurfaceCallback(PreviewSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        PageNavigator navigator = PageNavigator.Holder.instance;
        navigator.getClass();
        MainThread.check();
        LogoCropContext context = navigator.overlayView;
        if (context == null) {
            return;
        }
        PreviewSurfaceView surfaceView = this.surfaceView;
        context.cropController.onSurfaceChanged(surfaceView, surfaceHolder);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        PageNavigator navigator = PageNavigator.Holder.instance;
        navigator.getClass();
        MainThread.check();
        LogoCropContext context = navigator.overlayView;
        if (context == null) {
            return;
        }
        PreviewSurfaceView surfaceView = this.surfaceView;
        context.cropController.onSurfaceCreated(surfaceView, surfaceHolder);
    }

    /**
     * On destroy only the view is passed, without the holder.
     */
    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        PageNavigator navigator = PageNavigator.Holder.instance;
        navigator.getClass();
        MainThread.check();
        LogoCropContext context = navigator.overlayView;
        if (context == null) {
            return;
        }
        PreviewSurfaceView surfaceView = this.surfaceView;
        context.cropController.onSurfaceDestroyed(surfaceView);
    }
}
