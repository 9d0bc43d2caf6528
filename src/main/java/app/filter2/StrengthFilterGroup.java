/*
 * Builds its output by chaining three passes: a noise pass, an optional directional blur, and a
 * strength blend. renderTo runs the noise pass from the source into a cached texture. If strength
 * is not near zero, it blurs that texture into a second one. The strength pass then combines the
 * source with the result into dst. Cached textures are borrowed from the current GlContext manager
 * and handed back once consumed. prepare and release reach the base class and then each of the
 * three passes.
 */
package app.filter2;

import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.gl6.TextureCache;
import egl.GlResources;

/**
 * 纹理类型强度滤镜.（有噪点）
 */
public final class StrengthFilterGroup extends BaseFilter {

    /**
     * 当前状态颗粒度.
     */
    public float strength = 0.0F;

    /**
     * 模糊前的预缩放比例.
     */
    public Float scaleFactor = null;

    /**
     * 噪声电平滤镜.
     */
    public final NoiseFilter firstPass;

    /**
     * 模糊滤镜.
     */
    public final DirectionalBlurFilter secondPass;

    /**
     * 强度滤镜.
     */
    public final StrengthFilter strengthPass;

    public StrengthFilterGroup() {
        NoiseFilter noiseFilter = new NoiseFilter(GlResources.getString(2131820723));
        noiseFilter.strengthLocation = -1;
        firstPass = noiseFilter;
        DirectionalBlurFilter blurFilter = new DirectionalBlurFilter();
        // Both blur passes are inner-class instances bound to blurFilter, and each is built from
        // its own shader string.
        blurFilter.firstPass = blurFilter.new DirectionalBlurPass(GlResources.getString(2131820720));
        blurFilter.secondPass = blurFilter.new DirectionalBlurPass(GlResources.getString(2131820721));
        secondPass = blurFilter;
        StrengthFilter strengthFilter = new StrengthFilter(GlResources.getString(2131820726));
        strengthFilter.strengthLocation = -1;
        strengthPass = strengthFilter;
    }

    @Override
    public final boolean prepare() {
        super.prepare();
        if (firstPass != null) {
            firstPass.prepare();
        }
        if (secondPass != null) {
            secondPass.prepare();
        }
        if (strengthPass != null) {
            strengthPass.prepare();
        }
        return true;
    }

    @Override
    public final void onBindUniforms() {
        // Only copies strength into the noise and strength passes. Those passes upload it when
        // they render.
        firstPass.strength = strength;
        strengthPass.strengthValue = strength;
    }

    @Override
    public final void release() {
        super.release();
        if (firstPass != null) {
            firstPass.release();
        }
        if (secondPass != null) {
            secondPass.release();
        }
        if (strengthPass != null) {
            strengthPass.release();
        }
    }

    @Override
    public final boolean renderTo(GlTexture src, GlTexture dst) {
        onBindUniforms();
        TextureCache.CachedTexture noiseLevelTexture = GlContext.currentManager().obtainTexture(src.width, src.height);
        firstPass.renderTo(src, noiseLevelTexture);
        TextureCache.CachedTexture noiseValueLevelTexture = noiseLevelTexture;
        // A strength within 0.01 of zero skips the blur, and the noise texture itself goes to the
        // blend. For example, 0.005 skips the blur and 0.3 blurs.
        if (!(Math.abs(strength - 0.0F) < 0.01F)) {
            noiseValueLevelTexture = GlContext.currentManager().obtainTexture(src.width, src.height);

            float blurStrength = 2.f;
            // scaleFactor is fixed on first use so the stride is 2 at that first width. A first
            // source 1000 wide gives scaleFactor 0.002, so a later 2000-wide source gets stride 4.
            if (scaleFactor == null) {
                blurStrength = 2.f;
                scaleFactor = blurStrength / src.width;
            } else {
                blurStrength = src.width * scaleFactor;
            }

            secondPass.stride = blurStrength;
            secondPass.renderTo(noiseLevelTexture, noiseValueLevelTexture);
            // Released here only on the blur path. On the skip path this texture is
            // noiseValueLevelTexture and is released once, after the blend.
            GlContext.currentManager().releaseTexture(noiseLevelTexture);
        }
        // dst is cast to TextureCache.CachedTexture, so any other GlTexture subtype throws
        // ClassCastException.
        boolean result = strengthPass.renderWithSecondTexture(src, noiseValueLevelTexture, (TextureCache.CachedTexture) dst);
        GlContext.currentManager().releaseTexture(noiseValueLevelTexture);
        return result;
    }

    @Override
    public final void setParams(float[] arrayParams) {
        if (arrayParams.length > 0) {
            // 100 times the double constant is about 1, so strength ends up about equal to
            // arrayParams[0], for example 0.5 stays near 0.5. An empty array leaves strength
            // unchanged.
            strength = (float) (arrayParams[0] * 100.0F * 0.009999999776482582 + 0.0);
        }
    }
}
