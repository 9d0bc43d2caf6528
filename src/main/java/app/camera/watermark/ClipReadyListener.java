package app.camera.watermark;

import app.preview3.PreviewController;

/** Marks the preview as ready when the player reports it. */
public final class ClipReadyListener implements PreviewController.Callback2 {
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
