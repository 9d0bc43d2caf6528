/*
 * Static helpers: a builder for transient audio focus, a date formatter and an empty method.
 */
package app.media;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

import java.time.format.DateTimeFormatter;

public final class AudioRequestUtils {

    public static AudioFocusRequest.Builder newTransientFocusBuilder() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public static DateTimeFormatter dateFormatter() {
        // Year, month and day fields, each followed by an escaped literal character; a new
        // formatter is built on every call.
        return DateTimeFormatter.ofPattern("yyyy\uB144M\uC6D4d\uC77C");
    }

    public static void noOp() {
    }

}
