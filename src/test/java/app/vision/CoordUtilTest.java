/*
 * Checks that normalize turns image coordinates in 0..1 into GL coordinates in -1..1 with y
 * flipped, and that scale multiplies x and y pairs.
 */
package app.vision;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class CoordUtilTest {

    @Test
    public void imageCoordinatesMapToGlWithYFlipped() {
        float[] points = {0.25f, 0.25f, 1f, 0f};
        CoordUtil.normalize(points);
        // (0.25, 0.25) becomes x = 2*0.25-1 = -0.5 and y = 1-2*0.25 = 0.5; (1, 0) becomes (1, 1).
        assertArrayEquals(new float[]{-0.5f, 0.5f, 1f, 1f}, points, 1e-6f);
    }

    @Test
    public void scalingLeavesATrailingOddValue() {
        float[] points = {1f, 2f, 3f};
        CoordUtil.scale(points, 10f, 100f);
        // x is multiplied by 10 and y by 100; the lone third value has no pair and is left as it
        // is.
        assertArrayEquals(new float[]{10f, 200f, 3f}, points, 1e-6f);
    }
}
