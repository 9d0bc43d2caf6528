/*
 * Ties the overlay's PreviewController to the lifetime of its TextureView surface. When a texture
 * becomes available, it wraps it in a Surface, builds a player for the overlay's item adapter, and
 * attaches the progress listener and video callback. On a size change it swaps in a new Surface if
 * the texture object changed, then creates or resizes the player. On destroy it releases the
 * Surface and player and clears both fields, so the next callback starts from scratch.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import preview3.PreviewController;

public final class SurfaceListener implements TextureView.SurfaceTextureListener {
    public final VipResourcePreviewOverlay owner;

    public SurfaceListener(VipResourcePreviewOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        VipResourcePreviewOverlay owner = this.owner;
        owner.surfaceTexture = surfaceTexture;
        // The texture and Surface are stored on the owner so the size-changed and destroyed
        // callbacks can compare and release them.
        owner.surface = new Surface(surfaceTexture);

        owner.player = new PreviewController(owner.itemAdapter);
        owner.player.setPreviewSurface(owner.surface, width, height);
        // With a null playbackHelper the player gets no progress or render-done callbacks.
        PlaybackProgressListener listener = owner.playbackHelper;
        if (listener != null) {
            owner.player.listeners.add(listener);
        }
        owner.player.callback = owner.videoTask;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        VipResourcePreviewOverlay owner = this.owner;
        // When the texture instance differs from the stored one, the player is detached from the
        // old Surface before that Surface is released, and only then is a new Surface made.
        if (surfaceTexture != owner.surfaceTexture) {
            if (owner.player != null) {
                owner.player.setPreviewSurface(null, 0, 0);
            }
            if (owner.surface != null) {
                owner.surface.release();
            }
            owner.surfaceTexture = surfaceTexture;
            owner.surface = new Surface(surfaceTexture);
        }

        // Repeats the setup from onSurfaceTextureAvailable when no player exists, for example
        // after a destroy.
        if (owner.player == null) {
            owner.player = new PreviewController(owner.itemAdapter);
            owner.player.setPreviewSurface(owner.surface, width, height);
            PlaybackProgressListener listener = owner.playbackHelper;
            if (listener != null) {
                owner.player.listeners.add(listener);
            }
            owner.player.callback = owner.videoTask;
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
            // The listener is removed before release, so no further callbacks reach the overlay.
            owner.player.listeners.remove(owner.playbackHelper);
            owner.player.setPreviewSurface(null, 0, 0);
            owner.player.release();
            owner.player = null;
        }

        // Returning false means TextureView does not release the SurfaceTexture itself; only the
        // Surface wrapper is released here.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
