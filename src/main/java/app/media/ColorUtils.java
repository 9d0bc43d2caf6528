/*
 * Two unrelated static helpers: an opaque color from float components with alpha fixed at 1, and a
 * focus-request builder for a gain the caller chooses.
 */
package app.media;

import android.graphics.Color;
import android.media.AudioFocusRequest;

public final class ColorUtils {

    public static int argbColor(float r, float g, float b) {
        return Color.argb(1f, r, g, b);
    }

    public static AudioFocusRequest.Builder newFocusRequestBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

}
