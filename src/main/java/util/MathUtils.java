/*
 * Clamps ints and floats into a range and tests floats against zero or each other, reusing
 * MathUtil.FloatCompare's tolerance of 1e-6 so both classes agree on equality.
 */
package util;

/**
 * Clamping and float comparison.
 */
public final class MathUtils {
    private MathUtils() {
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static boolean isNearZero(float value) {
        // The bound is inclusive, so a value of exactly 1e-6 still counts as zero.
        return Math.abs(value) <= MathUtil.FloatCompare.EPSILON;
    }

    public static final class FloatCompare {
        private FloatCompare() {
        }

        public static boolean isEqual(float a, float b) {
            return MathUtil.FloatCompare.isEqual(a, b);
        }
    }
}
