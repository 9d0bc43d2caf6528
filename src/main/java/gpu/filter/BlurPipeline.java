/*
 * Holds a set of quad filters and blurs a texture in two passes through render targets from the
 * pool.
 */
package gpu.filter;

import app.blur.QuadRenderer;
import app.gl6.FramebufferManager;
import app.gl6.GlTexture;
import app.gl6.TextureCache;

public final class BlurPipeline {
    public BlurFilter blurFilter;
    public QuadRenderer lutFilter;
    public SimpleQuadFilter simpleFilter;

    public EffectFilterOne	filterE;
    public EffectFilterTwo	filterB;
    public EffectFilterThree filterC;
    public EffectFilterFour	filterD;
    public FramebufferManager renderTargetPool;

    /**
     * Blurs t horizontally into a pooled texture, then vertically into a second one, which is
     * returned. The radius grows with size: 1920×1080 gives 1 + 1920/256 = 8.5, truncated to 8.
     * The retain on entry is paired with the release after the first pass, and the intermediate
     * texture is released after the second pass.
     */
    public final TextureCache.CachedTexture blur(int w, int h, TextureCache.CachedTexture t) {
        t.retain();

        final int radius = (int) (1 + Math.max(w, h) / 256f);

        GlTexture tex = renderTargetPool.obtainTexture(w, h);
        renderTargetPool.attachTexture(tex);
        blurFilter.renderBlurPass(t.textureId, w, h, radius, true);
        renderTargetPool.bindFramebuffer();
        t.release();
        // end first pass

        t = renderTargetPool.obtainTexture(w, h);
        renderTargetPool.attachTexture(t);
        blurFilter.renderBlurPass(tex.textureId, w, h, radius, false);
        renderTargetPool.bindFramebuffer();
        tex.release();

        return t;
    }
}
