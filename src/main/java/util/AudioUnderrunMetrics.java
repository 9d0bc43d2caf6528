/*
 * Passes an audio underrun count unchanged to the PlaybackMetrics builder.
 */
package util;

import android.media.metrics.PlaybackMetrics;

public final class AudioUnderrunMetrics {

  public static void applyAudioUnderrunCount(PlaybackMetrics.Builder builder, int underruns) {
      builder.setAudioUnderrunCount(underruns);
  }
}
