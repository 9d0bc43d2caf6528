/*
 * Checks ParamRange, which keeps motion blur values in a map keyed by long ids and turns them into
 * slider progress by parameter name. Names outside the known set throw a RuntimeException, both
 * from the static getMaxValue and from getProgress.
 */
package app.motionblur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The motion blur menu's parameter store: slider progress, the min check and unknown names. */
@RunWith(RobolectricTestRunner.class)
public class ParamRangeTest {

    private static ParamRange store(HashMap<Long, Double> values) {
        ParamRange range = new ParamRange();
        range.valuesByKey = values;
        return range;
    }

    @Test
    public void progressRunsFromDefaultToMaxAndMissingEnhanceFallsBackToItsMin() {
        HashMap<Long, Double> values = new HashMap<>();
        // Key 24 holds the Distance value and key 23 the Angle value, as the assertions below read
        // them.
        values.put(24L, 25.0);
        values.put(23L, 50.0);
        ParamRange range = store(values);

        // 25 on the 0..100 scale reads as 0.25, and 50 reads as 0.5.
        assertEquals(0.25f, range.getProgress("Distance"), 1e-6f);
        assertEquals(0.5f, range.getProgress("Angle"), 1e-6f);
        // No Enhance entry: the stored value reads as 75, on the 0..100 scale.
        assertEquals(0.75f, range.getProgress("Enhance"), 1e-6f);
        assertEquals(75.0, range.getStoredValue(Double.class, "Enhance"), 0.0);
    }

    @Test
    public void matchesMinValueComparesAgainstEachParametersMin() {
        // Enhance's minimum is 75 and Distance's is 0, so those values match; 10 is not Angle's
        // minimum.
        assertTrue(ParamRange.matchesMinValue("Enhance", 75.0));
        assertFalse(ParamRange.matchesMinValue("Enhance", 0.0));
        assertTrue(ParamRange.matchesMinValue("Distance", 0.0));
        assertFalse(ParamRange.matchesMinValue("Angle", 10.0));
    }

    @Test
    public void unknownParameterNamesThrow() {
        assertThrows(RuntimeException.class, () -> ParamRange.getMaxValue("Blur"));
        assertThrows(RuntimeException.class, () -> store(new HashMap<>()).getProgress("Blur"));
    }
}
