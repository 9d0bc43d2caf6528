package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.FloatEvaluator;

import app.fab.anim.ThresholdFloatEvaluator;
import app.filter5.MeshGrid;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** Chip matching for the device level, the small-value snap of the FAB evaluator, the warp mesh. */
public class DeviceAndMeshRulesTest {

    @Test
    public void chipNamesMatchIgnoringCaseSpacesAndUnderscores() {
        // The cpuinfo Hardware text with spaces matches the packed entry.
        assertTrue(HardwareWhitelist.matchesAny("Qualcomm Technologies, Inc SM8250", HardwareWhitelist.highEndChips));
        // An entry found inside a longer name matches as well.
        assertTrue(HardwareWhitelist.matchesAny("HUAWEI Kirin9000E5G", new ArrayList<>(Arrays.asList("kirin9000"))));
        assertTrue(HardwareWhitelist.matchesAny("sm8150_plus", new ArrayList<>(Arrays.asList("SM8150 Plus"))));
        assertFalse(HardwareWhitelist.matchesAny("mt6765", HardwareWhitelist.highEndChips));
        assertFalse(HardwareWhitelist.matchesAny(null, HardwareWhitelist.highEndChips));
        assertFalse(HardwareWhitelist.matchesAny("", HardwareWhitelist.highEndChips));
    }

    @Test
    public void evaluatorSnapsResultsBelowOneTenthToZero() {
        ThresholdFloatEvaluator evaluator = new ThresholdFloatEvaluator();
        evaluator.floatEvaluator = new FloatEvaluator();
        assertEquals(0f, (Float) evaluator.evaluate(0.05f, 0f, 1f), 0f);
        assertEquals(0f, (Float) evaluator.evaluate(0.5f, -1f, 0f), 0f);
        assertEquals(0.1f, (Float) evaluator.evaluate(0.1f, 0f, 1f), 1e-6f);
        assertEquals(0.75f, (Float) evaluator.evaluate(0.75f, 0f, 1f), 1e-6f);
    }

    @Test
    public void meshGridSpansTheUnitSquareAndNormalizesToClipSpace() {
        assertEquals(0f, MeshGrid.initialGrid[0][0][0], 0f);
        assertEquals(1f, MeshGrid.initialGrid[125][0][0], 1e-5f);
        assertEquals(1f, MeshGrid.initialGrid[0][125][1], 1e-5f);
        // Every cell gives two triangles of three points.
        assertEquals(31250, MeshGrid.quadCount);
        MeshGrid.buildNormalizedMesh();
        assertEquals(-1f, MeshGrid.normalizedGrid[0][0][0], 1e-5f);
        assertEquals(1f, MeshGrid.normalizedGrid[125][125][1], 1e-5f);
        // The first cell's first triangle is (r,c), (r+1,c), (r,c+1); the last vertex is the far corner.
        float step = 2 * 0.008f;
        float[] expected = {-1f, -1f, -1f + step, -1f, -1f, -1f + step};
        for (int i = 0; i < 6; i++) {
            assertEquals(expected[i], MeshGrid.normalizedVertices[i], 1e-5f);
        }
        assertEquals(1f, MeshGrid.normalizedVertices[187499], 1e-5f);
        float[][][] copy = MeshGrid.copyGrid(MeshGrid.gridPoints);
        copy[3][4][0] = 7f;
        assertEquals(3 * 0.008f, MeshGrid.gridPoints[3][4][0], 1e-6f);
        assertNull(MeshGrid.copyGrid(null));
    }
}
