/*
 * Static wrappers for Android media and network calls, plus a timestamp formatter; none of them
 * keeps state between calls.
 */
package app.media;

import android.media.AudioFocusRequest;
import android.media.MediaMuxer;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import java.io.FileDescriptor;
import java.io.IOException;
import java.time.format.DateTimeFormatter;

public final class MediaUtils {
    public static AudioFocusRequest.Builder builderFromRequest(AudioFocusRequest r) {
        return new AudioFocusRequest.Builder(r);
    }

    public static MediaMuxer createMuxer(FileDescriptor fd) throws IOException {
        // Writes MPEG-4 into the caller's descriptor; the constructor's IOException passes
        // straight to the caller.
        return new MediaMuxer(fd, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    public static DateTimeFormatter timestampFormatter() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    }

    public static void requestNetwork(ConnectivityManager cm, NetworkRequest req,
                                      ConnectivityManager.NetworkCallback nc) {
        // The third argument is a timeout in milliseconds, so the callback's onUnavailable fires
        // if no matching network appears within five seconds.
        cm.requestNetwork(req, nc, 5000);
    }
}
