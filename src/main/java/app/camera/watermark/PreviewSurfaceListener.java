/*
 * Keeps the owner's preview player tied to the TextureView's surface across the texture's
 * lifecycle. When the texture becomes available it wraps it in a Surface, builds a player for the
 * owner's media and attaches the owner's progress and ready callbacks. Resizes rebind the surface
 * and recreate the player if it is gone. Teardown releases both and clears the owner's fields.
 */
package app.camera.watermark;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import preview3.PreviewController;

/** Binds the preview controller to its texture surface on availability/resize and releases it on teardown. */
public final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {
    public final WatermarkPreviewPresenter owner;

    public PreviewSurfaceListener(WatermarkPreviewPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        owner.surfaceTexture = surfaceTexture;
        // The Surface and player are created in this order because the player needs a surface to
        // render into.
        owner.surface = new Surface(surfaceTexture);
        owner.player = new PreviewController(owner.mediaInfo);
        owner.player.setPreviewSurface(owner.surface, width, height);
        // The progress callback is optional, so a null one is not added to the listener list.
        if (owner.callback != null) owner.player.listeners.add(owner.callback);
        owner.player.callback = owner.frameCallback;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        // If a different texture arrives, the player is detached and the old Surface is released
        // before the new one is wrapped.
        if (surfaceTexture != owner.surfaceTexture) {
            owner.player.setPreviewSurface(null, 0, 0);
            owner.surface.release();
            owner.surface = new Surface(surfaceTexture);
        }
        // The player may have been released by an earlier teardown, so it is rebuilt with the same
        // wiring as on first availability.
        if (owner.player == null) {
            owner.player = new PreviewController(owner.mediaInfo);
            owner.player.setPreviewSurface(owner.surface, width, height);
            if (owner.callback != null) owner.player.listeners.add(owner.callback);
            owner.player.callback = owner.frameCallback;
        } else {
            owner.player.setPreviewSurface(owner.surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (owner.surface != null) {
            owner.surface.release();
            owner.surface = null;
        }
        if (owner.player != null) {
            // The progress listener is removed before release so it gets no events from a player
            // that is shutting down.
            owner.player.listeners.remove(owner.callback);
            owner.player.setPreviewSurface(null, 0, 0);
            owner.player.release();
            owner.player = null;
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
