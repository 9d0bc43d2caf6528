/*
 * Receives SurfaceTexture frame-available callbacks for a MediaDecoder and wakes its exporter.
 * When the decoder has a listener, it clears the VideoRenderer's paused flag under its lock and
 * notifies all waiters. This pairs with decodeNext, which sets paused before rendering a frame to
 * the surface. Errors, including a listener that is not an ExportListenerAdapter, are logged
 * rather than thrown.
 */
package app.media4;

import android.graphics.SurfaceTexture;
import android.util.Log;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    public final MediaDecoder owner;

    public FrameAvailableListener(MediaDecoder owner) {
        this.owner = owner;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        MediaDecoder decoder = owner;
        try {
            MediaDecoder.FrameListener frameListener = decoder.listener;
            if (frameListener != null) {
                VideoRenderer videoRenderer = ((ExportListenerAdapter) frameListener).exporter;
                synchronized (videoRenderer.lock) {
                    videoRenderer.paused = false;
                    videoRenderer.lock.notifyAll();
                }
            }
        } catch (Exception e) {
            Log.e("BaseDecoder", "Onframeavailable: ", e);
        }
    }
}
