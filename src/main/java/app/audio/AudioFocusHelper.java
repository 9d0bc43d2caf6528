/*
 * Sets an audio focus request builder to pause when ducked, returning that builder.
 */
package app.audio;

import android.media.AudioFocusRequest;

public final class AudioFocusHelper {
    public static AudioFocusRequest.Builder setPauseWhenDucked(AudioFocusRequest.Builder builder) {
        return builder.setWillPauseWhenDucked(true);
    }
}
