package app.geometry3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The frame mesh that the shake frame is drawn with: short input and edge snapping. */
@RunWith(RobolectricTestRunner.class)
public class FrameMeshFactoryTest {

    private static ArrayList<PointF> points() {
        ArrayList<PointF> points = new ArrayList<>();
        for (int i = 0; i < 33; i++) {
            points.add(new PointF(i, 100 + i));
        }
        return points;
    }

    @Test
    public void fewerThanFiveTrackedPointsGiveNoMesh() {
        assertNull(FrameMeshFactory.buildFrame(new float[8], 1080f, 1920f, 0f, 1f));
    }

    @Test
    public void borderIsARectangleWhenTheRingsLeaveTheScreen() {
        // 106 tracked points spread over the whole screen, so the rings reach past its edges.
        float[] shakeData = new float[106 * 2];
        for (int i = 0; i < 106; i++) {
            shakeData[i * 2] = (i % 2 == 0) ? -0.99f : 0.99f;
            shakeData[i * 2 + 1] = (i % 4 < 2) ? -0.99f : 0.99f;
        }
        float[] border = FrameMeshFactory.buildFrame(shakeData, 1080f, 1920f, 0f, 0f).xCoords;

        // Points 0, 1 and 2 form the top edge; 0, 3 and 5 the left edge.
        assertTrue(border[1] < 0f);
        assertEquals(border[1], border[1 * 2 + 1], 0f);
        assertEquals(border[1], border[2 * 2 + 1], 0f);
        assertTrue(border[0] < 0f);
        assertEquals(border[0], border[3 * 2], 0f);
        assertEquals(border[0], border[5 * 2], 0f);
    }

    @Test
    public void snapEdgesMovesOnlyTheFlaggedEdgesPoints() {
        ArrayList<PointF> points = points();
        FrameMeshFactory.edgePlacementFlags = 0x2 | 0x4; // left and bottom
        FrameMeshFactory.snapEdges(points);

        // Left: 8 and 16 take the x of 18, 21 and 29 the x of 31.
        assertEquals(18f, points.get(8).x, 0f);
        assertEquals(18f, points.get(16).x, 0f);
        assertEquals(31f, points.get(21).x, 0f);
        assertEquals(31f, points.get(29).x, 0f);
        // Bottom: 17 and 13 take the y of 15, 30 and 26 the y of 28.
        assertEquals(115f, points.get(17).y, 0f);
        assertEquals(115f, points.get(13).y, 0f);
        assertEquals(128f, points.get(30).y, 0f);
        assertEquals(128f, points.get(26).y, 0f);
        // Right and top are not flagged: 10 and 19 keep their places.
        assertEquals(10f, points.get(10).x, 0f);
        assertEquals(119f, points.get(19).y, 0f);
    }
}
