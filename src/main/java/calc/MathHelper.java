package calc;

public final class MathHelper {
    private MathHelper() {
    }

    /** Weighted sum: a * weightA + b * weightB. */
    public static float combine(float a, float weightA, float b, float weightB) {
        return a * weightA + b * weightB;
    }
}
