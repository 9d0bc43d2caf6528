package core;

/** Linear interpolation. */
public final class Interpolation {

    private Interpolation() {
    }

    /** start at fraction 0, stop at 1, in a straight line between (and beyond). */
    public static float lerp(float start, float stop, float fraction) {
        return start + (stop - start) * fraction;
    }
}
