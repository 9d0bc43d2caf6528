/*
 * CameraX Quirk that decides per VideoQuality, through matches, whether it applies.
 */
package device.quirks;

import androidx.camera.core.impl.Quirk;
import quality.VideoQuality;

public interface QuirkCondition extends Quirk {
  boolean matches(VideoQuality quality);
}
