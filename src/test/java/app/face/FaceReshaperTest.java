/*
 * Checks that the face reshaper's mesh covers a whole 1000 x 1000 photo, for two faces meshed one
 * after the other. face() builds 106 landmarks as interleaved x, y floats, and meshArea() runs
 * them through PathMorpher.buildPath and FaceReshaper.buildLandmarks. It then sums the areas of
 * the triangles named by the reshaper's triangleIndices. The pass mark is the photo's 1e6 square
 * pixels, within 1e3.
 */
package app.face;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;

import java.util.Arrays;

import app.filter6.ReshapeType;
import app.geometry3.PathMorpher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceReshaperTest {

    /** The 106 landmarks of a plain frontal face s pixels wide centred at (cx, cy). */
    static float[] face(float cx, float cy, float s) {
        // Point i is stored at indices 2i and 2i + 1, so 106 points take 212 floats.
        float[] p = new float[212];
        for (int i = 0; i <= 32; i++) { // contour: ear, chin (16), ear
            // The angle falls from pi to 0, so point 0 is the left ear, point 16 (a = pi/2) the
            // lowest point at cy + 0.5s, and point 32 the right ear; for cx = 500, s = 400 point 0
            // has x = 300.
            double a = Math.PI - i * Math.PI / 32;
            set(p, i, cx + 0.5f * s * (float) Math.cos(a), cy - 0.1f * s + 0.6f * s * (float) Math.sin(a));
        }
        for (int i = 0; i < 5; i++) { // brows, upper edge
            set(p, 33 + i, cx - 0.42f * s + i * 0.075f * s, cy - 0.3f * s);
            set(p, 38 + i, cx + 0.12f * s + i * 0.075f * s, cy - 0.3f * s);
        }
        for (int i = 0; i < 4; i++) set(p, 43 + i, cx, cy - 0.18f * s + i * 0.08f * s); // nose bridge
        for (int i = 0; i < 5; i++) set(p, 47 + i, cx - 0.1f * s + i * 0.05f * s, cy + 0.12f * s); // nose base
        for (int i = 0; i < 6; i++) { // eyes
            double a = Math.PI - i * Math.PI / 3;
            float dx = 0.09f * s * (float) Math.cos(a);
            float y = cy - 0.15f * s - 0.035f * s * (float) Math.sin(a);
            set(p, 52 + i, cx - 0.22f * s + dx, y);
            set(p, 58 + i, cx + 0.22f * s - dx, y);
        }
        for (int i = 0; i < 4; i++) { // brows, lower edge
            set(p, 64 + i, cx - 0.38f * s + i * 0.08f * s, cy - 0.26f * s);
            set(p, 68 + i, cx + 0.38f * s - i * 0.08f * s, cy - 0.26f * s);
        }
        for (int i = 0; i < 3; i++) { // eye tops, bottoms and centres
            set(p, 72 + i, cx - 0.22f * s, cy - 0.19f * s + i * 0.04f * s);
            set(p, 75 + i, cx + 0.22f * s, cy - 0.19f * s + i * 0.04f * s);
        }
        // Even i lands left of cx and odd i right; i / 2 is integer division, so each pair sits
        // 0.02s wider and 0.05s lower than the one before.
        for (int i = 0; i < 6; i++) { // nose sides
            set(p, 78 + i, cx + (i % 2 == 0 ? -1 : 1) * (0.05f + 0.02f * (i / 2)) * s, cy - 0.05f * s + 0.05f * s * (i / 2));
        }
        for (int i = 0; i < 12; i++) { // lips, outer then inner
            double a = Math.PI - i * Math.PI / 6;
            set(p, 84 + i, cx + 0.18f * s * (float) Math.cos(a), cy + 0.3f * s - 0.08f * s * (float) Math.sin(a));
        }
        for (int i = 0; i < 8; i++) {
            double a = Math.PI - i * Math.PI / 4;
            set(p, 96 + i, cx + 0.12f * s * (float) Math.cos(a), cy + 0.3f * s - 0.03f * s * (float) Math.sin(a));
        }
        set(p, 104, cx - 0.22f * s, cy - 0.15f * s); // pupils
        set(p, 105, cx + 0.22f * s, cy - 0.15f * s);
        return p;
    }

    static void set(float[] p, int i, float x, float y) {
        p[2 * i] = x;
        p[2 * i + 1] = y;
    }

    /** Builds the face mesh for a 1000 x 1000 photo as FaceRenderer.reshapeFace does; returns the triangles' total area. */
    static double meshArea(float[] pixels) {
        // Both fields are set to 1000, the photo side that the expected area of 1e6 assumes.
        ReshapeParams params = new ReshapeParams();
        params.pointIndex = 1000;
        params.count = 1000;
        params.values = pixels;
        float[] meshPoints = new float[560];
        PathMorpher.buildPath(pixels, meshPoints);
        float[] sliders = new float[ReshapeType.values().length];
        // Every slider sits at 0.5; clone() gives the second slider argument its own array with
        // the same values.
        Arrays.fill(sliders, 0.5f);
        FaceReshaper reshaper = new FaceReshaper();
        reshaper.buildLandmarks(params, meshPoints, ReshapeType.RESHAPE_TYPE_SHAPE_NATURAL.ordinal(),
                ReshapeType.RESHAPE_TYPE_LIPS_3D_ROUND.ordinal(), sliders, sliders.clone());
        PointF[] p = reshaper.shapeParams.landmarks;
        short[] t = reshaper.shapeParams.triangleIndices;
        double area = 0;
        for (int i = 0; i < t.length; i += 3) {
            PointF a = p[t[i]], b = p[t[i + 1]], c = p[t[i + 2]];
            // Half the absolute cross product is the triangle's area whatever its winding; for a =
            // (0, 0), b = (2, 0), c = (0, 2) it gives |2 * 2 - 0 * 0| / 2 = 2.
            area += Math.abs((b.x - a.x) * (c.y - a.y) - (b.y - a.y) * (c.x - a.x)) / 2;
        }
        return area;
    }

    /** Each face's mesh covers the whole photo once, with no hole, also when another face came first. */
    @Test
    public void aSecondFaceElsewhereGetsAMeshOverTheWholePhoto() {
        // The second face is smaller and off centre and is meshed after the first, against the
        // same total.
        assertEquals(1e6, meshArea(face(500, 500, 400)), 1e3);
        assertEquals(1e6, meshArea(face(300, 350, 250)), 1e3);
    }
}
