/*
 * Forwards surface lifecycle events for one ResultSurfaceView to the preview surface handler. That
 * handler belongs to the process context held by the PageNavigator singleton. Each callback runs
 * the main-thread check first, then reads the navigator's current context. If no context is set,
 * the event is dropped, not queued, so a handler attached later never sees earlier create or
 * change events. Create and change pass both the view and the holder; destroy passes only the
 * view.
 */
package app.result2;

import util.MainThread;

import android.view.SurfaceHolder;

import app.base.PageNavigator;
import app.depth.ReLensAppProcessContext;

public final class SurfaceCallbackAdapter implements SurfaceHolder.Callback {
    public final ResultSurfaceView surfaceView;

    public SurfaceCallbackAdapter(ResultSurfaceView resultSurfaceView) {
        this.surfaceView = resultSurfaceView;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        boolean debug = PageNavigator.isDebug;
        PageNavigator navigator = PageNavigator.Holder.instance;
        // Runs before the navigator's context is read, so that state is only read on the main
        // thread.
        MainThread.check();
        ReLensAppProcessContext processContext = navigator.settingsPanel;
        if (processContext == null) {
            return;
        }
        ResultSurfaceView view = this.surfaceView;
        // The view is passed along with the holder so the handler knows which surface the change
        // belongs to.
        processContext.previewSurfaceHandler.onSurfaceChanged(view, surfaceHolder);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        boolean debug = PageNavigator.isDebug;
        PageNavigator navigator = PageNavigator.Holder.instance;
        MainThread.check();
        ReLensAppProcessContext processContext = navigator.settingsPanel;
        if (processContext == null) {
            return;
        }
        ResultSurfaceView view = this.surfaceView;
        processContext.previewSurfaceHandler.onSurfaceCreated(view, surfaceHolder);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        boolean debug = PageNavigator.isDebug;
        PageNavigator navigator = PageNavigator.Holder.instance;
        MainThread.check();
        ReLensAppProcessContext processContext = navigator.settingsPanel;
        if (processContext == null) {
            return;
        }
        ResultSurfaceView view = this.surfaceView;
        // Only the view is passed; the holder is not forwarded on destroy.
        processContext.previewSurfaceHandler.onSurfaceDestroyed(view);
    }
}
