package lipsfilter;

import facefilter.FaceOverlayFilter;

/** A makeup layer drawn over the lips mesh. */
public class LipsOverlayFilter extends FaceOverlayFilter {
}
