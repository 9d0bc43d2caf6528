package video.decoder;

import android.view.Surface;

import androidx.media3.exoplayer.PlaybackCallbackDispatcher;

/**
 * A video source that decodes frames onto a surface; times are in microseconds.
 */
public interface VideoDecoder {

    void setDataSource(String source);

    void setSurface(Surface surface);

    boolean prepare();

    long nextFrameTime();

    void release();

    void setListener(PlaybackCallbackDispatcher listener);

    void notifyPosition();

    void seekTo(long timeUs, boolean exact);

    /** A decoder that runs ahead of the renderer stops here before a seek; others need nothing. */
    default void pauseDecoding() {
    }

    /** Called when the surface received a frame; a decoder that pushes frames itself needs nothing. */
    default void onFrameAvailable() {
    }
}
