package facefilter;

/**
 * The face makeup effect BeautyRenderParams keeps beside its layers. Nothing in the tree sets or
 * reads one, so it has no members.
 */
public class FaceEffect {
}
