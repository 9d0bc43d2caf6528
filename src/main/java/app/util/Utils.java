package app.util;

/**
 * Shared helpers, grouped as nested classes.
 */
public final class Utils {
    private Utils() {
    }

    public static final class MathUtil {
        private MathUtil() {
        }

        /** Float equality within util.MathUtil.FloatCompare's tolerance. */
        public static boolean isEqual(float a, float b) {
            return util.MathUtil.FloatCompare.isEqualBelowEpsilon(a, b);
        }
    }
}
