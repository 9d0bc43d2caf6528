/*
 * Empty CameraX Quirk implementation carrying no data or behaviour of its own.
 */
package device.quirks;

import androidx.camera.core.impl.Quirk;

public final class CameraQuirkRule implements Quirk {
}
