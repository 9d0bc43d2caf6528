/*
 * Checks ShapeInfo's reshape sliders: which per-side array entry a mode writes, how some modes
 * narrow 0..1 into a smaller range, and how head modes centre on zero. It also checks that
 * one-sided updates leave the other side alone and that reset clears the adjusted state.
 */
package com.prilaren.beautycam.gl.renderdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.filter6.ReshapeType;
import app.reshape.ReshapeTypeMap;

/** Reshape sliders: which slot a mode writes, the narrowed ranges, the head values and reset. */
public class ShapeInfoTest {

    private static int slot(int mode) {
        ReshapeType type = ReshapeTypeMap.typeMap.get(mode);
        // Modes without a ReshapeTypeMap entry fall back to the SHAPE slot, so the test reads the
        // same array entry the mode writes.
        return (type == null ? ReshapeType.RESHAPE_TYPE_SHAPE : type).ordinal();
    }

    @Test
    public void narrowedModesMapIntoTheirRanges() {
        ShapeInfo info = new ShapeInfo();
        // Mode 101 is narrowed to 0.2..0.8: 0 gives 0.2 and 1 gives 0.8. Mode 300 at 0.25 gives
        // 0.3, and mode 102 at 0.7 stays 0.7.
        info.updateIntensity(101, 0f);
        assertEquals(0.2f, info.leftIntensities[slot(101)], 1e-6f);
        info.updateIntensity(101, 1f);
        assertEquals(0.8f, info.rightIntensities[slot(101)], 1e-6f);
        info.updateIntensity(300, 0.25f);
        assertEquals(0.3f, info.leftIntensities[slot(300)], 1e-6f);
        info.updateIntensity(102, 0.7f);
        assertEquals(0.7f, info.rightIntensities[slot(102)], 1e-6f);
    }

    @Test
    public void headModesAreCentredOnZero() {
        ShapeInfo info = new ShapeInfo();
        // Head modes centre on 0.5: mode 600 at 0.5 gives 0 and counts as unadjusted, at 1 it
        // gives 0.8, and mode 601 at 0 gives -0.3.
        info.updateIntensity(600, 0.5f);
        assertEquals(0f, info.shrinkIntensity, 1e-6f);
        assertFalse(info.isHeadAdjusted());
        info.updateIntensity(600, 1f);
        assertEquals(0.8f, info.shrinkIntensity, 1e-6f);
        info.updateIntensity(601, 0f);
        assertEquals(-0.3f, info.lengthIntensity, 1e-6f);
        assertTrue(info.isAdjusted());
        // After reset nothing counts as adjusted, head values included.
        info.reset();
        assertFalse(info.isAdjusted());
    }

    @Test
    public void oneSidedUpdatesLeaveTheOtherSide() {
        ShapeInfo info = new ShapeInfo();
        // The right side's value is captured first so that it can be compared exactly afterwards.
        float right = info.rightIntensities[slot(101)];
        // The left side gets the same 0.2..0.8 narrowing (1 gives 0.8), the right side keeps its
        // old value, and the change alone marks the info as adjusted.
        info.updateLeftIntensity(101, 1f);
        assertEquals(0.8f, info.leftIntensities[slot(101)], 1e-6f);
        assertEquals(right, info.rightIntensities[slot(101)], 0f);
        assertTrue(info.isAdjusted());
    }
}
