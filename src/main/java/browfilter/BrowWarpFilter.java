package browfilter;

import app.gl6.GlTexture;

import facefilter.FaceOverlayFilter;

/**
 * A brow makeup layer drawn over the brow mesh. Its warp updater runs before each draw, ahead of
 * the layer's own updater.
 */
public class BrowWarpFilter extends FaceOverlayFilter {
    public Runnable warpUpdater;
    /** The brow's side and openness weight, set by the warp updater before each draw; scales the intensity. */
    public float strength = 1f;

    @Override
    public GlTexture apply(GlTexture src) {
        if (warpUpdater != null) {
            warpUpdater.run();
        }
        return super.apply(src);
    }

    @Override
    protected float drawIntensity() {
        return intensity * strength;
    }
}
