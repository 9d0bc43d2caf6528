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

        /** Float equality within app.util.MathUtil.FloatCompare's tolerance. */
        public static boolean isEqual(float a, float b) {
            return app.util.MathUtil.FloatCompare.isEqual(a, b);
        }
    }
}
