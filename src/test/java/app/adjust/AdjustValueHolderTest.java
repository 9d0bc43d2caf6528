/*
 * Tests how AdjustValueHolder turns a named adjustment into a fraction read from its values map,
 * with the map set directly before each read.
 */
package app.adjust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The vignette value is kept on a 0..100 scale under key 6 and read back as a fraction. */
@RunWith(RobolectricTestRunner.class)
public class AdjustValueHolderTest {

    @Test
    public void storedValueIsReadAsAFractionAndAMissingOneAsTheDefault() {
        AdjustValueHolder holder = new AdjustValueHolder();
        holder.values = new HashMap<>();
        // With nothing stored under the key, the read gives 0.5, so an absent entry is not treated
        // as zero.
        assertEquals(0.5f, holder.getNormalized("Vignette"), 1e-6f);
        holder.values.put(6L, 25.0);
        assertEquals(0.25f, holder.getNormalized("Vignette"), 1e-6f);
    }

    @Test
    public void onlyTheVignetteKeyIsKnown() {
        AdjustValueHolder holder = new AdjustValueHolder();
        holder.values = new HashMap<>();
        // Any other name fails with a RuntimeException instead of falling back to a default.
        assertThrows(RuntimeException.class, () -> holder.getNormalized("Grain"));
    }
}
