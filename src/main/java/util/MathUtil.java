package util;

import android.graphics.Rect;

import app.geometry2.PointF2;
import app.geometry2.Size2;

/**
 * Interpolation between ranges, clamping, float comparison and size fitting.
 */
public final class MathUtil {
    private MathUtil() {
    }

    /** From a at t = 0 to b at t = 1, e.g. (10, 20, 0.25) gives 12.5. */
    public static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    /** t from 0..1 mapped onto min..max; the same as lerp(min, max, t). */
    public static float mapToRange(float t, float min, float max) {
        return lerp(min, max, t);
    }

    public static float denormalize(float t, float min, float max) {
        return lerp(min, max, t);
    }

    /** t from 0..1 mapped onto min..max and rounded, e.g. (0.5, 0, 9) gives 5. */
    public static int mapToIntRange(float t, int min, int max) {
        return Math.round(min + (max - min) * t);
    }

    public static int toIntRange(float t, int min, int max) {
        return mapToIntRange(t, min, max);
    }

    /** Where value lies between min and max, e.g. (5, 0, 20) gives 0.25. */
    public static float normalize(float value, float min, float max) {
        return (value - min) / (max - min);
    }

    public static double normalize(double value, double min, double max) {
        return (value - min) / (max - min);
    }

    public static float normalizeIntRange(int value, int min, int max) {
        return normalize((float) value, (float) min, (float) max);
    }

    public static float inverseLerp(float value, float min, float max) {
        return normalize(value, min, max);
    }

    /** Where a time lies between two others, e.g. (150, 100, 200) gives 0.5. */
    public static float inverseLerp(long value, long min, long max) {
        return (value - min) * 1f / (max - min);
    }

    public static float progress(float value, float min, float max) {
        return normalize(value, min, max);
    }

    public static float progressOf(float value, float min, float max) {
        return normalize(value, min, max);
    }

    public static float valueToProgress(float value, float min, float max) {
        return normalize(value, min, max);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Width and height of the given width / height ratio whose product is about area, e.g. ratio 4
     * and area 102400 give 640x160.
     */
    public static Size2 calcSize(float ratio, int area) {
        PointF2 size = sizeForArea(ratio, area);
        return new Size2(Math.round(size.x), Math.round(size.y));
    }

    public static PointF2 sizeForArea(float ratio, float area) {
        float height = (float) Math.sqrt(area / ratio);
        return new PointF2(height * ratio, height);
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

        public static boolean equal(float a, float b) {
            return isEqual(a, b);
        }

        public static boolean floatEquals(float a, float b) {
            return isEqual(a, b);
        }

        public static boolean approxEquals(double a, double b) {
            return isEqual(a, b);
        }

        public static boolean isWithin(float a, float b) {
            return isEqual(a, b);
        }

        public static boolean notEqual(float a, float b) {
            return !isEqual(a, b);
        }

        /** A looser test than isEqual, for values that come out of float arithmetic. */
        public static boolean nearlyEqual(float a, float b) {
            return Math.abs(a - b) <= 1e-3f;
        }

        public static boolean greater(float a, float b) {
            return a - b > EPSILON;
        }

        public static boolean less(float a, float b) {
            return b - a > EPSILON;
        }

        /** min <= value <= max, with the ends compared by isEqual. */
        public static boolean inRange(float value, float min, float max) {
            return !less(value, min) && !greater(value, max);
        }
    }

    /** FloatCompare under the names that some callers use. */
    public static final class Floats {
        private Floats() {
        }

        public static boolean isEqual(float a, float b) {
            return FloatCompare.isEqual(a, b);
        }
    }

    public static final class Compare {
        private Compare() {
        }

        public static boolean isEqual(float a, float b) {
            return FloatCompare.isEqual(a, b);
        }
    }

    public static final class CropRectUtils {
        private CropRectUtils() {
        }

        /**
         * Sets dst to the largest rectangle of the given width / height ratio centred in a
         * width x height area and returns it, e.g. ratio 1 in 200x100 gives (50, 0, 150, 100).
         */
        public static Rect fitRect(Rect dst, int width, int height, float ratio) {
            int w = width;
            int h = Math.round(width / ratio);
            if (h > height) {
                h = height;
                w = Math.round(height * ratio);
            }
            int left = (width - w) / 2;
            int top = (height - h) / 2;
            dst.set(left, top, left + w, top + h);
            return dst;
        }
    }
}
