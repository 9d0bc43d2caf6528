package utils;

/** Numeric helpers. */
public final class MathUtils {

    private MathUtils() {
    }

    /** Float comparison that ignores rounding noise below 1e-6. */
    public static final class FloatCompare {
        public static final float EPSILON = 1e-6f;

        private FloatCompare() {
        }

        public static boolean isEqual(float a, float b) {
            return Math.abs(a - b) < EPSILON;
        }
    }
}
