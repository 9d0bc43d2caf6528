package animation;

/** Linear interpolation for animations. */
public final class Interpolation {

    private Interpolation() {
    }

    public static float lerp(float start, float stop, float fraction) {
        return start + (stop - start) * fraction;
    }

    /**
     * start until fraction reaches from, stop after it passes to, and a straight line in between.
     * For example, with from 0 and to 0.2, fraction 0.1 gives the midpoint.
     */
    public static float lerpInRange(float start, float stop, float from, float to, float fraction) {
        if (fraction < from) {
            return start;
        }
        if (fraction > to) {
            return stop;
        }
        return lerp(start, stop, (fraction - from) / (to - from));
    }
}
