/*
 * Checks TallaTorValues. getProgressRatio looks up a key's id in the given map of percent values
 * and divides by 100. Without an entry it uses the key's default, and isDefaultValue is true only
 * at that initial value. An unknown key throws a RuntimeException.
 */
package tallator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TallaTorValuesTest {

    @Test
    public void progressComesFromTheKeysMapIdOrItsDefault() {
        Map<Long, Double> map = new HashMap<>();
        map.put(3L, 75.0);
        map.put(15L, 20.0);
        TallaTorValues values = new TallaTorValues(map);
        // Worked through: Saturation reads id 3, so 75 becomes 0.75; Hue reads id 15, so 20
        // becomes 0.2.
        assertEquals(0.75f, values.getProgressRatio("Saturation"), 1e-6f);
        assertEquals(0.2f, values.getProgressRatio("Hue"), 1e-6f);
        // Nothing stored: Vibrance starts in the middle, Fade at zero.
        assertEquals(0.5f, values.getProgressRatio("Vibrance"), 1e-6f);
        assertEquals(0f, values.getProgressRatio("Fade"), 1e-6f);
    }

    @Test
    public void onlyTheInitialValueCountsAsDefault() {
        // Vibrance's initial value is 50, so even 51 is not counted as default.
        assertTrue(TallaTorValues.isDefaultValue("Vibrance", 50.0));
        assertFalse(TallaTorValues.isDefaultValue("Vibrance", 51.0));
        assertTrue(TallaTorValues.isDefaultValue("Hue", 0.0));
        assertFalse(TallaTorValues.isDefaultValue("Fade", 1.0));
    }

    @Test(expected = RuntimeException.class)
    public void anUnknownKeyIsRefused() {
        // An empty map and a key outside the known set, so the failure comes from the key, not a
        // missing value.
        new TallaTorValues(new HashMap<>()).getProgressRatio("Contrast");
    }
}
