package common;

import android.graphics.Rect;
import android.util.Size;

import app.geometry2.PointF2;

/**
 * Interpolation, clamping, distances and fitting of sizes.
 */
public final class MathUtil {
    private MathUtil() {
    }

    /** From a at t = 0 to b at t = 1, e.g. (10, 20, 0.25) gives 12.5. */
    public static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /** Where value lies between min and max, e.g. (5, 0, 20) gives 0.25. */
    public static double normalize(double value, double min, double max) {
        return (value - min) / (max - min);
    }

    /**
     * The size that the source is scaled down to so that its longer side is at most limit; a
     * source within the limit keeps its size. 4000x3000 with limit 2000 gives 2000x1500.
     */
    public static Size computeBufferSize(Size source, int limit) {
        int longer = Math.max(source.getWidth(), source.getHeight());
        if (longer <= limit) {
            return source;
        }
        float scale = limit * 1f / longer;
        return new Size(Math.round(source.getWidth() * scale), Math.round(source.getHeight() * scale));
    }

    /**
     * Width and height of the given width / height ratio whose product is area, e.g. ratio 4 and
     * area 400 give 40x10.
     */
    public static PointF2 fitSize(double ratio, float area) {
        float height = (float) Math.sqrt(area / ratio);
        return new PointF2((float) (height * ratio), height);
    }

    public static final class FloatCompare {
        public static final float EPSILON = 1e-6f;

        private FloatCompare() {
        }

        public static boolean isEqual(float a, float b) {
            return Math.abs(a - b) <= EPSILON;
        }

        public static boolean isEqual(double a, double b) {
            return Math.abs(a - b) <= EPSILON;
        }

        /** A looser test than isEqual, for lengths that come out of float arithmetic. */
        public static boolean isClose(float a, float b) {
            return Math.abs(a - b) <= 1e-3f;
        }
    }

    public static final class Rects {
        private Rects() {
        }

        /**
         * Sets dst to the largest rectangle of the given width / height ratio centred in a
         * width x height area, e.g. ratio 1 in 200x100 gives (50, 0, 150, 100).
         */
        public static void fitCenter(Rect dst, int width, int height, float ratio) {
            util.MathUtil.CropRectUtils.fitRect(dst, width, height, ratio);
        }
    }
}
