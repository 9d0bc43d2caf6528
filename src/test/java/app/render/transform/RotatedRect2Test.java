/*
 * Checks that RotatedRect2.computeCorners turns each corner about the rectangle's centre by
 * rotation degrees and then moves it by position, writing x, y, 0, 1 into each array.
 */
package app.render.transform;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RotatedRect2Test {

    @Test
    public void cornersAreRotatedAboutTheCentreBeforeTheMoveToPosition() {
        RotatedRect2 rect = new RotatedRect2();
        rect.size.x = 2f;
        rect.size.y = 4f;
        rect.position.set(10f, 0f);
        rect.rotation = 90f;
        float[] lb = new float[4];
        float[] rb = new float[4];
        float[] rt = new float[4];
        float[] lt = new float[4];

        rect.computeCorners(lb, rb, rt, lt);

        // (-1, -2) turned a quarter counter-clockwise is (2, -1), then moved by (10, 0).
        assertArrayEquals(new float[]{12f, -1f, 0f, 1f}, lb, 1e-4f);
        // (1, 2) turned a quarter counter-clockwise is (-2, 1), then moved by (10, 0) it is (8,
        // 1).
        assertArrayEquals(new float[]{8f, 1f, 0f, 1f}, rt, 1e-4f);
    }
}
