/*
 * Forwards each SurfaceTexture frame-available callback by posting a task bound to the encoder
 * onto its glHandler, so the frame is handled on that handler's thread, not the callback's.
 */
package app.render3;

import android.graphics.SurfaceTexture;

import androidx.activity.UiTaskRunnable;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {

    public final AudioEncoder encoder;

    public FrameAvailableListener(AudioEncoder audioEncoder) {
        this.encoder = audioEncoder;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        AudioEncoder audioEncoder = this.encoder;
        audioEncoder.glHandler.post(new UiTaskRunnable(audioEncoder, 19));
    }
}
