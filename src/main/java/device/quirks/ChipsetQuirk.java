/*
 * CameraX quirk holding chipset name strings in one static set.
 */
package device.quirks;

import androidx.camera.core.impl.Quirk;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Chipsets this quirk applies to.
 */
public final class ChipsetQuirk implements Quirk {
    /**
     * Lookups are exact and case-sensitive: contains("QCOM") returns false.
     */
    public static final HashSet<String> problematicChipsets = new HashSet<>(Arrays.asList(
        "samsungexynos7570",
        "samsungexynos7870",
        "qcom"
    ));
}
