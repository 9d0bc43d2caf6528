package app.util;

import android.util.Size;

/**
 * Small numeric helpers: interpolation, clamping, fitting a size into bounds, float comparison.
 * Rects of a given ratio are in CropRectUtils.
 */
public final class MathUtil {
    private MathUtil() {
    }

    /** Linear interpolation: fraction 0 gives start, 1 gives end. */
    public static float lerp(float start, float end, float fraction) {
        return start + (end - start) * fraction;
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Writes into out the width and height scaled down, keeping the aspect, so the longer side is
     * at most maxSize; a size that fits already is written unchanged.
     */
    public static void fitToMaxSize(int[] out, int maxSize, int width, int height) {
        int longer = Math.max(width, height);
        if (longer <= maxSize) {
            out[0] = width;
            out[1] = height;
            return;
        }
        float scale = (float) maxSize / longer;
        out[0] = Math.round(width * scale);
        out[1] = Math.round(height * scale);
    }

    /** The size with the given width/height ratio whose area is the given area. */
    public static Size fitSize(float aspect, int area) {
        int width = (int) Math.round(Math.sqrt(area * (double) aspect));
        int height = (int) Math.round(Math.sqrt(area / (double) aspect));
        return new Size(width, height);
    }

    public static final class FloatCompare {
        public static final float EPSILON = 1.0E-6f;

        private FloatCompare() {
        }

        public static boolean isEqual(float a, float b) {
            return Math.abs(a - b) < EPSILON;
        }

        public static boolean approxEquals(float a, float b) {
            return isEqual(a, b);
        }

        public static boolean nearlyEquals(float a, float b) {
            return isEqual(a, b);
        }

        /** True when value lies in [min, max], both ends included. */
        public static boolean inRange(float value, float min, float max) {
            return value >= min && value <= max;
        }
    }
}
