/*
 * Two helpers build PointF lists from x, y pairs. The spline tests check values at the touch
 * points and past the last x, and that a copied spline shares nothing with its source. The overlay
 * tests check how copyValueFrom and partlyClone treat the vertex array, that COMPARATOR orders
 * items by sort, and that a clone is found in a HashSet holding the original.
 */
package com.prilaren.kolorofilter.entity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/** The tone curve's spline and the overlay items' copy and order rules. */
@RunWith(RobolectricTestRunner.class)
public class CurveAndOverlayRulesTest {

    /**
     * Pairs consecutive floats as (x, y); an odd count would read past the array's end.
     */
    private static List<PointF> points(float... xy) {
        List<PointF> list = new ArrayList<>();
        for (int i = 0; i < xy.length; i += 2) {
            list.add(new PointF(xy[i], xy[i + 1]));
        }
        return list;
    }

    @Test
    public void splinePassesThroughItsPointsAndHoldsTheEnds() {
        // With points (0,0), (0.3,0.5), (0.7,0.6) and (1,1), interpolating at each x returns its y
        // within 1e-5.
        SAMCubicSpline spline = new SAMCubicSpline(points(0f, 0f, 0.3f, 0.5f, 0.7f, 0.6f, 1f, 1f));
        assertEquals(0f, spline.interpolate(0f), 1e-5f);
        assertEquals(0.5f, spline.interpolate(0.3f), 1e-5f);
        assertEquals(0.6f, spline.interpolate(0.7f), 1e-5f);
        // At or past the last x the last y comes back.
        assertEquals(1f, spline.interpolate(1f), 1e-5f);
        // An x of 1.5 lies beyond the last point's x of 1, and gives that point's y, 1.
        assertEquals(1f, spline.interpolate(1.5f), 1e-5f);
        // Without points the input comes back unchanged.
        assertEquals(0.42f, new SAMCubicSpline().interpolate(0.42f), 0f);
    }

    @Test
    public void splineCopyIsDeep() {
        SAMCubicSpline source = new SAMCubicSpline(points(0f, 0f, 0.5f, 0.8f, 1f, 1f));
        SAMCubicSpline copy = new SAMCubicSpline(source);
        // Both the source's touch point and its first b coefficient are changed after copying. The
        // copy still gives 0.8 at x 0.5, so it holds its own points and coefficients.
        source.getTouchPoints().get(1).set(0.5f, 0.1f);
        source.getB()[0] = 99f;
        assertEquals(0.8f, copy.getTouchPoints().get(1).y, 0f);
        assertEquals(0.8f, copy.interpolate(0.5f), 1e-5f);
    }

    @Test
    public void overlayCopyFillsSameLengthVerticesInPlace() {
        UsingOverlayItem target = new UsingOverlayItem(1L, 0.5f, 10L);
        float[] held = {0f, 0f, 0f, 0f};
        target.overlayVertex = held;
        UsingOverlayItem source = new UsingOverlayItem(2L, 0.8f, 20L);
        source.overlayVertex = new float[]{1f, 2f, 3f, 4f};
        // The arrays are the same length (4), so target keeps its own array object and only its
        // values are overwritten. The id is copied as well.
        target.copyValueFrom(source);
        assertSame(held, target.overlayVertex);
        assertArrayEquals(new float[]{1f, 2f, 3f, 4f}, held, 0f);
        assertEquals(2L, target.overlayId);

        // Another length replaces the array with a copy of the source's.
        source.overlayVertex = new float[]{5f, 6f};
        // Lengths 4 and 2 differ, so target gets a new array that is not the source's own.
        target.copyValueFrom(source);
        assertNotSame(source.overlayVertex, target.overlayVertex);
        assertArrayEquals(new float[]{5f, 6f}, target.overlayVertex, 0f);
    }

    @Test
    public void partlyCloneTakesVerticesFromTheOtherItem() {
        UsingOverlayItem item = new UsingOverlayItem(3L, 0.4f, 30L);
        item.overlayVertex = new float[]{1f, 1f};
        UsingOverlayItem other = new UsingOverlayItem(4L, 0.9f, 40L);
        other.overlayVertex = new float[]{7f, 8f};
        // The clone keeps this item's id, 3, but takes a copy of the other item's vertices rather
        // than the same array.
        UsingOverlayItem clone = item.partlyClone(other);
        assertEquals(3L, clone.overlayId);
        assertArrayEquals(new float[]{7f, 8f}, clone.overlayVertex, 0f);
        assertNotSame(other.overlayVertex, clone.overlayVertex);
        // With null as the other item, the clone has no vertices at all, even though this item had
        // some.
        assertNull(item.partlyClone(null).overlayVertex);
    }

    @Test
    public void overlaysSortBySort() {
        UsingOverlayItem a = new UsingOverlayItem(1L, 1f, 1L);
        a.sort = 3;
        UsingOverlayItem b = new UsingOverlayItem(2L, 1f, 2L);
        b.sort = 1;
        UsingOverlayItem c = new UsingOverlayItem(3L, 1f, 3L);
        c.sort = 2;
        List<UsingOverlayItem> items = new ArrayList<>(Arrays.asList(a, b, c));
        // Sort values are a 3, b 1, c 2, so ascending order gives b, c, a.
        Collections.sort(items, UsingOverlayItem.COMPARATOR);
        assertEquals(Arrays.asList(b, c, a), items);
    }

    @Test
    public void hashedSetFindsAnOverlayByItsClone() {
        UsingOverlayItem item = new UsingOverlayItem(5L, 0.6f, 50L);
        item.overlayVertex = new float[]{1f, 2f};
        HashSet<UsingOverlayItem> set = new HashSet<>();
        set.add(item);
        // A clone must be equal to its original and hash alike, or the set's lookup misses it.
        assertTrue(set.contains(item.clone()));
    }
}
