/*
 * Static one-line wrappers. One marks a focus-request builder as accepting delayed gain and
 * returns it for chaining; the other abandons a focus request.
 */
package app.media;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

public final class AudioFocusUtils {
    public static AudioFocusRequest.Builder withDelayedFocusGain(AudioFocusRequest.Builder builder) {
        return builder.setAcceptsDelayedFocusGain(true);
    }

    public static void abandonFocus(AudioManager am, AudioFocusRequest request) {
        am.abandonAudioFocusRequest(request);
    }
}
