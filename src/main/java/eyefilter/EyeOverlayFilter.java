package eyefilter;

import facefilter.FaceOverlayFilter;

/** A makeup layer drawn over one eye's mesh (shadow, liner, lash, lid). */
public class EyeOverlayFilter extends FaceOverlayFilter {
}
