package Oj;

public final class MathUtil {
    private MathUtil() {
    }

    /** Float equality within a small tolerance, for values that come out of arithmetic. */
    public static final class FloatCompare {
        public static final float EPSILON = 1e-6f;

        private FloatCompare() {
        }

        public static boolean isEqual(float a, float b) {
            return Math.abs(a - b) < EPSILON;
        }

        public static boolean isNearlyEqual(float a, float b) {
            return isEqual(a, b);
        }

        /** a is greater than b by more than the tolerance. */
        public static boolean isGreater(float a, float b) {
            return a - b >= EPSILON;
        }

        /** a is less than b by more than the tolerance. */
        public static boolean isLess(float a, float b) {
            return b - a >= EPSILON;
        }
    }
}
