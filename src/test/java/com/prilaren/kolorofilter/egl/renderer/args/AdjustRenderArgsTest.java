/*
 * Builds two CurveValues from touch points, where the second has the first's first three points
 * and lacks the (1, 1) point, and expects equalsCurveValue to call them unequal.
 */
package com.prilaren.kolorofilter.egl.renderer.args;

import static org.junit.Assert.assertFalse;

import android.graphics.PointF;

import com.prilaren.kolorofilter.entity.CurveValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdjustRenderArgsTest {

    /**
     * Consecutive floats form (x, y) pairs; an odd count would read past the array's end.
     * setTouchPointsAndCalculateAllPoints then fills the curve from those points.
     */
    private static CurveValue curve(float... xy) {
        List<PointF> points = new ArrayList<>();
        for (int i = 0; i < xy.length; i += 2) {
            points.add(new PointF(xy[i], xy[i + 1]));
        }
        CurveValue curve = new CurveValue();
        curve.setTouchPointsAndCalculateAllPoints(points);
        return curve;
    }

    @Test
    public void curvesWithMorePointsInTheFirstAreUnequal() {
        CurveValue four = curve(0f, 0f, 0.3f, 0.4f, 0.6f, 0.7f, 1f, 1f);
        CurveValue three = curve(0f, 0f, 0.3f, 0.4f, 0.6f, 0.7f);
        // Only the order with the longer curve first is checked.
        assertFalse(new AdjustRenderArgs().equalsCurveValue(four, three));
    }
}
