/*
 * Compares floats against a fixed absolute tolerance, EPSILON; isAlmostEqual is another name for
 * nearlyEquals.
 */
package numeric;

public final class FloatUtils {
    public static final float EPSILON = 1e-6f;

    private FloatUtils() {
    }

    public static boolean nearlyEquals(float a, float b) {
        return Math.abs(a - b) < EPSILON;
    }

    public static boolean isAlmostEqual(float a, float b) {
        return nearlyEquals(a, b);
    }
}
