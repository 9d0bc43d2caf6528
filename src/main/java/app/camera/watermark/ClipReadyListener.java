package app.camera.watermark;

import app.videopreview.VideoPreviewController;

/** Marks the preview as ready when the player reports it. */
public final class ClipReadyListener implements VideoPreviewController.ReadyCallback {
    public final WatermarkPreviewPresenter owner;

    public ClipReadyListener(WatermarkPreviewPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onReady() {
        // handleClick ignores the pause icon until this is true. Nothing in this class sets it
        // back to false.
        owner.ready = true;
    }
}
