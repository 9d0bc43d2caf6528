package numeric;

public final class RangeMath {
    private RangeMath() {
    }

    /** Where value lies between min and max, as 0 at min and 1 at max. */
    public static float normalize(float value, float min, float max) {
        return (value - min) / (max - min);
    }
}
