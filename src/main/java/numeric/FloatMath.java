/*
 * Static float helpers; max returns the larger float via Math.max.
 */
package numeric;

/** Float helpers. */
public final class FloatMath {

    private FloatMath() {
    }

    public static float max(float a, float b) {
        return Math.max(a, b);
    }
}
