/*
 * Runs a two-stage shader effect, where each stage is a ShaderPass built from a raw shader
 * resource and held in passes. prepare and release act on the base filter first and then on each
 * pass in list order. renderTo sends the source through the first pass into a scratch texture of
 * the source's size. The second pass then reads both the source and that scratch texture and
 * writes the target, and the scratch texture is handed back afterwards.
 */
package app.shader;

import app.filter2.SkipDrawFilter;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.gl6.TextureCache;
import egl.GlResources;

import java.util.ArrayList;

public final class CompositeEffect extends SkipDrawFilter {
    public static final float[] initialStrengths = {0.8f, 0.0f, 0.0f, 0.0f};
    /**
     * renderTo reads index 0 and index 1 directly, so both passes must be present, in the order
     * the constructor adds them.
     */
    public final ArrayList passes = new ArrayList(2);

    @Override // app.filter2.SkipDrawFilter, app.filter2.Shader
    public final boolean prepare() {
        // The base result is ignored, and the method reports true whatever the passes do.
        super.prepare();
        for (int i = 0; i < this.passes.size(); i++) {
            ((ShaderPass) this.passes.get(i)).prepare();
        }
        return true;
    }

    @Override // app.filter2.SkipDrawFilter, app.filter2.Shader, app.filter2.BitmapFilter
    public final void release() {
        super.release();
        for (int i = 0; i < this.passes.size(); i++) {
            ((ShaderPass) this.passes.get(i)).release();
        }
    }

    public CompositeEffect() {
        // The copied strengths are not used any further.
        float[] strengths = new float[4];
        System.arraycopy(initialStrengths, 0, strengths, 0, 4);
        this.passes.add(new ShaderPass(GlResources.readRawResource(2131820779)));
        this.passes.add(new ShaderPass(GlResources.readRawResource(2131820778)));
    }

    @Override // app.filter2.Shader
    public final boolean renderTo(GlTexture source, GlTexture target) {
        // The intermediate takes the source's width and height, so both passes work at the
        // source's resolution.
        TextureCache.CachedTexture intermediate = GlContext.currentManager().obtainTexture(source.width, source.height);
        ((ShaderPass) this.passes.get(0)).renderTo(source, intermediate);
        // The target is cast to TextureCache.CachedTexture, so a target of any other GlTexture
        // type throws ClassCastException here.
        boolean rendered = ((ShaderPass) this.passes.get(1)).renderWithSecondTexture(source, intermediate, (TextureCache.CachedTexture) target);
        // The intermediate goes back to the manager only after the second pass has read it.
        GlContext.currentManager().releaseTexture(intermediate);
        return rendered;
    }
}
