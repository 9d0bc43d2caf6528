/*
 * Receives progress and render-done callbacks from the overlay's PreviewController and posts UI
 * updates to the main thread through the overlay's TimeDisplayHelper. When rendering finishes with
 * no loops left, it rewinds the stored position to zero. It also shows the pause icon for media
 * that is not a live photo.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView;

import android.os.Handler;
import android.view.View;

import app.dispatch6.MultiTaskRunnable;
import app.preview3.PreviewController;
import app.context.ThreadUtil;
import util.MainThread;

public final class PlaybackProgressListener implements PreviewController.ProgressListener {
    public final VipResourcePreviewOverlay owner;
    public long lastTickMillis;

    public PlaybackProgressListener(VipResourcePreviewOverlay owner) {
        this.owner = owner;
    }

    @Override
    public Handler getHandler() {
        return MainThread.handler;
    }

    @Override
    public void onProgress(long progressMillis) {
        long currentTimeMillis = System.currentTimeMillis();
        // throttle updates while playing
        if (owner.player != null && !owner.player.isPlaying() || currentTimeMillis - lastTickMillis > 40L) {
            lastTickMillis = currentTimeMillis;

            final TimeDisplayHelper holder = owner.overlayHelper;
            if (holder != null) {
                ThreadUtil.postOnMain(new PreviewTask(holder, holder.container, progressMillis, 0));
            }
        }
    }

    @Override
    public void onRenderDone() {
        // loopsLeft of zero or less means the last loop has ended; earlier loop ends leave the
        // position alone.
        if (owner.player != null && owner.player.loopsLeft <= 0) {
            owner.playbackPosition = 0L;
            if (!owner.state.media.isLivePhoto()) {
                owner.binding.ivPause.setVisibility(View.VISIBLE);
            }

            final TimeDisplayHelper helper = owner.overlayHelper;
            if (helper != null) {
                ThreadUtil.postOnMain(new MultiTaskRunnable(5, helper, helper.container));
            }
        }
    }
}
