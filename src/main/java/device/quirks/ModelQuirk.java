/*
 * CameraX quirk holding device model strings in one static list.
 */
package device.quirks;

import androidx.camera.core.impl.Quirk;

import java.util.Arrays;
import java.util.List;

/**
 * Device models this quirk applies to.
 */
public final class ModelQuirk implements Quirk {

    /**
     * The Arrays.asList view is fixed-size, so add and remove throw UnsupportedOperationException.
     */
    public static final List<String> problematicModels = Arrays.asList(
            "SM-N9208",
            "SM-G920V"
    );
}
