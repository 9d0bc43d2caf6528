/*
 * Checks that getFloatValue reads Radius, Strength, DispersionX and DispersionY from keys 26 to
 * 29. A stored value outside the range is clamped, a missing key gives a default without writing
 * it, and an unknown name throws.
 */
package app.tune.dispersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dispersion parameters read from the shared adjust map under keys 26 to 29. */
@RunWith(RobolectricTestRunner.class)
public class DispersionValuesTest {

    @Test
    public void readsStoredValuesClampedToTheirRangeAndDefaultsForMissingOnes() {
        DispersionValues values = new DispersionValues();
        values.adjustValues = new HashMap<>();
        values.adjustValues.put(26L, 130.0);
        values.adjustValues.put(27L, -5.0);
        values.adjustValues.put(28L, 42.5);

        // 130 is above the upper bound and gives 100; the -5 under key 27 gives 0; 42.5 is inside
        // the range and passes through unchanged.
        assertEquals(100.0f, values.getFloatValue("Radius"), 0f);
        assertEquals(0.0f, values.getFloatValue("Strength"), 0f);
        assertEquals(42.5f, values.getFloatValue("DispersionX"), 0f);
        // Nothing stored under 29: the default 50, and the map stays without it.
        assertEquals(50.0f, values.getFloatValue("DispersionY"), 0f);
        // Still three entries, so reading DispersionY did not store its default back into the map.
        assertEquals(3, values.adjustValues.size());
    }

    @Test
    public void unknownKeyThrows() {
        DispersionValues values = new DispersionValues();
        values.adjustValues = new HashMap<>();
        // "Hue" is not one of the four names, so the lookup throws instead of returning a default.
        assertThrows(RuntimeException.class, () -> values.getFloatValue("Hue"));
    }
}
