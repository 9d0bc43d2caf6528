/*
 * Forwards the preview surface's create, change and destroy callbacks to the settings panel's
 * surface handler held by the global page navigator. The owning view is passed along with each
 * callback. Each callback runs MainThread.check before reading the panel.
 */
package preview2;

import app.base.PageNavigator;

import app.depth.ReLensAppProcessContext;

import util.MainThread;

import android.view.SurfaceHolder;

public final class SurfaceCallback implements SurfaceHolder.Callback {
    public final PreviewSurfaceView owner;

    public SurfaceCallback(PreviewSurfaceView owner) {
        this.owner = owner;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        boolean debug = PageNavigator.isDebug;
        PageNavigator instance = PageNavigator.Holder.instance;
        MainThread.check();
        ReLensAppProcessContext panel = instance.settingsPanel;
        // Without a settings panel the change is dropped, not queued, so a later panel does not
        // see it.
        if (panel == null) return;
        panel.previewSurfaceHandler.onSurfaceChanged(owner, holder);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        boolean debug = PageNavigator.isDebug;
        PageNavigator instance = PageNavigator.Holder.instance;
        MainThread.check();
        ReLensAppProcessContext panel = instance.settingsPanel;
        if (panel == null) return;
        // The handler receives the owning view and the holder so it can tell this preview's
        // surface apart.
        panel.previewSurfaceHandler.onSurfaceCreated(owner, holder);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        boolean debug = PageNavigator.isDebug;
        PageNavigator instance = PageNavigator.Holder.instance;
        MainThread.check();
        ReLensAppProcessContext panel = instance.settingsPanel;
        // A surface destroyed while no panel exists is never reported, so a handler set later may
        // still hold the old surface.
        if (panel == null) return;
        panel.previewSurfaceHandler.onSurfaceDestroyed(owner);
    }
}
