package app.glmath;

import android.graphics.PointF;

import java.nio.FloatBuffer;
import java.util.List;

/**
 * Distances and mixes of points, and pixel points turned into a GL vertex buffer.
 */
public final class VectorMath {
    private VectorMath() {
    }

    public static float distance(PointF a, PointF b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    /** a mixed towards b by t: 0 gives a, 1 gives b. */
    public static PointF lerp(PointF a, float t, PointF b) {
        return new PointF(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t);
    }

    /**
     * Pixel points of a width x height image as GL positions, x and y each mapped from 0..size to
     * -1..1; flipY turns the y axis over.
     */
    public static FloatBuffer toFloatBuffer(List<PointF> points, float width, float height, boolean flipY) {
        float[] values = new float[points.size() * 2];
        for (int i = 0; i < points.size(); i++) {
            PointF p = points.get(i);
            float y = p.y / height * 2f - 1f;
            values[i * 2] = p.x / width * 2f - 1f;
            values[i * 2 + 1] = flipY ? -y : y;
        }
        return gl.util.GlUtil.createFloatBuffer(values);
    }
}
