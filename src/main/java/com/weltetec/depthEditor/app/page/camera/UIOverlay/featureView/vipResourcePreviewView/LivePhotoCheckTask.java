/*
 * Timer task that resumes the overlay's playback the first time it runs for a live-photo media
 * item.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView;

import com.weltetec.ccd.model.CameraMediaBean;

import java.util.TimerTask;

public final class LivePhotoCheckTask extends TimerTask {
    public final VipResourcePreviewOverlay.PlaybackHost owner;
    public final CameraMediaBean media;

    public LivePhotoCheckTask(VipResourcePreviewOverlay.PlaybackHost owner, CameraMediaBean media) {
        this.owner = owner;
        this.media = media;
    }

    @Override
    public void run() {
        // The host's livePhotoChecked flag is set before resuming, so every later run does
        // nothing.
        if (!owner.livePhotoChecked && media.isLivePhoto()) {
            owner.livePhotoChecked = true;
            owner.owner.resumePlayback();
        }
    }
}
