/*
 * Passes a played video frame count unchanged to the PlaybackMetrics builder.
 */
package util;

import android.media.metrics.PlaybackMetrics;

public final class VideoFramesPlayedMetrics {

  public static void applyVideoFramesPlayed(PlaybackMetrics.Builder builder, int framesPlayed) {
    builder.setVideoFramesPlayed(framesPlayed);
  }
}
