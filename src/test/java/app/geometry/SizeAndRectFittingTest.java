/*
 * Checks GeometryUtils.fitSize, which keeps a size below the limit and otherwise scales its longer
 * side to the limit. It also checks app.media3's RectFitter, which writes the largest centred box
 * of a width-to-height aspect into a rectangle and throws IllegalArgumentException for an empty
 * area or a NaN or negative aspect.
 */
package app.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Rect;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Fitting a picture size under a limit and a box of a given aspect into an area. */
@RunWith(RobolectricTestRunner.class)
public class SizeAndRectFittingTest {

    @Test
    public void fitSizeKeepsSmallSizesAndScalesTheLongerSideToTheLimit() {
        GeometryUtils.FloatSize small = GeometryUtils.fitSize(1000f, 800f, 2048);
        assertEquals(1000f, small.width, 0f);
        assertEquals(800f, small.height, 0f);

        // 4000 is the longer side: the scale is 2048 / 4000 = 0.512, so 3000 becomes 1536.
        GeometryUtils.FloatSize landscape = GeometryUtils.fitSize(4000f, 3000f, 2048);
        assertEquals(2048f, landscape.width, 0f);
        assertEquals(1536f, landscape.height, 1e-3f);

        GeometryUtils.FloatSize portrait = GeometryUtils.fitSize(3000f, 4000f, 2048);
        assertEquals(1536f, portrait.width, 1e-3f);
        assertEquals(2048f, portrait.height, 0f);

        // A side equal to the limit is no longer "below" it.
        GeometryUtils.FloatSize square = GeometryUtils.fitSize(2048f, 2048f, 2048);
        assertEquals(2048f, square.width, 0f);
        assertEquals(2048f, square.height, 0f);
    }

    @Test
    public void fitRectCentresTheLargestBoxOfTheAspect() {
        Rect wide = new Rect();
        // Aspect 2 in a 1000 square gives 1000 x 500, centred 250 from the top.
        app.media3.GeometryUtils.RectFitter.fitRect(wide, 1000, 1000, 2.0);
        assertEquals(new Rect(0, 250, 1000, 750), wide);

        Rect tall = new Rect();
        // Aspect 1 in 1000 x 500 gives 500 x 500, 250 in from the left.
        app.media3.GeometryUtils.RectFitter.fitRect(tall, 1000, 500, 1.0);
        assertEquals(new Rect(250, 0, 750, 500), tall);

        RectF tallF = new RectF();
        // Aspect 0.5 in 300 x 200 gives 100 x 200, 100 in from the left.
        app.media3.GeometryUtils.RectFitter.fitRectF(tallF, 300f, 200f, 0.5);
        assertEquals(new RectF(100f, 0f, 200f, 200f), tallF);
    }

    @Test
    public void fitRectRefusesEmptyAreasAndBadAspects() {
        assertThrows(IllegalArgumentException.class,
                () -> app.media3.GeometryUtils.RectFitter.fitRect(new Rect(), 0, 100, 1.0));
        assertThrows(IllegalArgumentException.class,
                () -> app.media3.GeometryUtils.RectFitter.fitRect(new Rect(), 100, 100, Double.NaN));
        assertThrows(IllegalArgumentException.class,
                () -> app.media3.GeometryUtils.RectFitter.fitRectF(new RectF(), 100f, 100f, -1.0));
    }
}
