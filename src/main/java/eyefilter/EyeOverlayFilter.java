package eyefilter;

import facefilter.FaceOverlayFilter;

/** A makeup layer drawn over one eye's mesh (shadow, liner, lash, lid). */
public class EyeOverlayFilter extends FaceOverlayFilter {
    /** The eye's openness weight, set by the updater before each draw; scales the intensity. */
    public float strength = 1f;

    @Override
    protected float drawIntensity() {
        return intensity * strength;
    }
}
