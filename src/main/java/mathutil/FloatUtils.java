package mathutil;

/** Float equality within a tolerance; DEFAULT uses 1e-6. */
public final class FloatUtils {
    public static final FloatUtils DEFAULT = new FloatUtils(1e-6f);

    public final float epsilon;

    public FloatUtils(float epsilon) {
        this.epsilon = epsilon;
    }

    public boolean isEqual(float a, float b) {
        return Math.abs(a - b) < epsilon;
    }
}
