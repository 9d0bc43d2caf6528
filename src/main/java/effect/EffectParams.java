package effect;

/**
 * The per-frame parameters of a light effect, set from where the effect sits in the frame;
 * reset() brings them back to the values that change nothing.
 */
public abstract class EffectParams {

    public abstract void reset();

    /** Hermite step over [0, 1]: 0 below, 1 above, 0.5 at the middle. */
    public static float smoothstep(float x) {
        float t = Math.max(0f, Math.min(1f, x));
        return t * t * (3f - 2f * t);
    }

    /** Sets an effect's parameters for the point (u, v) of the frame, both in [0, 1]. */
    public interface Applier {
        void applyAt(float u, float v, EffectParams rawParams);
    }

    /** Sets an iris effect's parameters for the point (dist, noise) of the frame. */
    public interface Callback {
        void computeIris(float dist, float noise, EffectParams out);
    }
}
