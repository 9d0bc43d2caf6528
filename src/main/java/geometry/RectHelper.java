package geometry;

import android.graphics.RectF;

/**
 * Rect helpers for point lists.
 */
public final class RectHelper {

    private RectHelper() {
    }

    /** The smallest rect holding every point of xy, read as x, y pairs. */
    public static RectF boundingRect(float[] xy) {
        float left = Float.POSITIVE_INFINITY;
        float top = Float.POSITIVE_INFINITY;
        float right = Float.NEGATIVE_INFINITY;
        float bottom = Float.NEGATIVE_INFINITY;
        for (int i = 0; i + 1 < xy.length; i += 2) {
            left = Math.min(left, xy[i]);
            right = Math.max(right, xy[i]);
            top = Math.min(top, xy[i + 1]);
            bottom = Math.max(bottom, xy[i + 1]);
        }
        return new RectF(left, top, right, bottom);
    }
}
