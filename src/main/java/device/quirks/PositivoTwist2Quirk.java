/*
 * Matches only Positivo "twist 2 pro" devices, case-insensitively, and only for SD_QUALITY.
 */
package device.quirks;

import android.os.Build;
import quality.VideoQuality;

public final class PositivoTwist2Quirk implements QuirkCondition {
  @Override
  public final boolean matches(VideoQuality quality) {
    boolean action;
    String model, brand;
    brand = Build.BRAND;
    model = Build.MODEL;
    action = "positivo".equalsIgnoreCase(brand)
        && "twist 2 pro".equalsIgnoreCase(model);
    // A null quality, or any quality other than SD_QUALITY, yields false even on that device.
    if (action && quality == VideoQuality.SD_QUALITY) action = true;
    else action = false;
    return action;
  }
}
