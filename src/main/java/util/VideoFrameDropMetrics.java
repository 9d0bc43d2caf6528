/*
 * Passes a dropped video frame count unchanged to the PlaybackMetrics builder.
 */
package util;

import android.media.metrics.PlaybackMetrics;

public final class VideoFrameDropMetrics {

  public static void applyVideoFramesDropped(PlaybackMetrics.Builder builder, int framesDropped) {
      builder.setVideoFramesDropped(framesDropped);
  }
}
