/*
 * Relays the SurfaceHolder lifecycle of a DepthSurfaceView to the preview surface handler of the
 * current ReLensAppProcessContext. Each callback asserts that it runs on the main thread. It then
 * reads settingsPanel from the PageNavigator singleton at call time rather than caching it, and
 * drops the event when that is null.
 */
package depth.fix;

import android.view.SurfaceHolder;

import app.base.PageNavigator;
import app.depth.ReLensAppProcessContext;
import util.MainThread;

public final class SurfaceCallback implements SurfaceHolder.Callback {
    public final DepthSurfaceView surfaceView;

    public SurfaceCallback(DepthSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        MainThread.check();
        PageNavigator nav = PageNavigator.Holder.instance;
        ReLensAppProcessContext previewContext = nav.settingsPanel;
        // A dropped event is not replayed, so a surface created while no context exists is not
        // reported later through this callback.
        if (previewContext == null) return;
        previewContext.previewSurfaceHandler.onSurfaceChanged(surfaceView, holder);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        MainThread.check();
        PageNavigator nav = PageNavigator.Holder.instance;
        ReLensAppProcessContext context = nav.settingsPanel;
        if (context == null) return;
        context.previewSurfaceHandler.onSurfaceCreated(surfaceView, holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        MainThread.check();
        PageNavigator nav = PageNavigator.Holder.instance;
        ReLensAppProcessContext context = nav.settingsPanel;
        if (context == null) return;
        context.previewSurfaceHandler.onSurfaceDestroyed(surfaceView);
    }
}
