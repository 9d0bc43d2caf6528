/*
 * Mixes an original texture with an effect layer by a mask whose coverage follows progress. The
 * mask is thresholded into one framebuffer, spread by a pixel-expansion shader into a second, and
 * softened by a blur into a cached texture. RegionMaskFilter then uses that mask to pick parts of
 * the original and of the effect layer, and regionMerge combines them. The merged result is drawn
 * at width by height; callers bind their own framebuffer around process and read its texture
 * afterwards. The pixel-map program and mask blur are created on first use and kept until release.
 */
package app.effect2;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import app.gl.filter.ColorOverrideDrawer;
import app.bokeh4.PixelMapProgram;
import gl2.FrameBuffer;
import gl2.GlObject;
import gl2.Texture;
import gl2.Texture2D;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.gl6.TextureCache.CachedTexture;
import gl.util.GlUtil;
import shader.filter.RegionMaskFilter;
import shader.filter.ShaderSourceEffect;

public final class BokehPipeline {
    public final ColorOverrideDrawer overrideDrawer = new ColorOverrideDrawer();

    public final ThresholdFilter thresholdFilter = new ThresholdFilter(EncryptShaderUtil.instance.getShaderStringFromAsset("RLSBokehIntensityMaskP/rls_bokeh_intensity_mask.fsh"));
    public final RegionMaskFilter regionMaskFilter = new RegionMaskFilter();
    public final ShaderSourceEffect regionMergeFilter = new ShaderSourceEffect(EncryptShaderUtil.instance.getShaderStringFromAsset("shader/tune/regionMerge.glsl"));
    public PixelMapProgram pixelMapProgram;
    public app.filter2.BlurFilter maskBlurFilter;

    public final void process(int width, int height, Texture original, Texture glow, Texture mask, float progress) {
        FrameBuffer fb1 = FrameBuffer.createWithColorTexture(width, height);
        fb1.bind2();
        // Below 0.3 the mask target is only cleared; otherwise mask pixels are thresholded at
        // progress minus 0.01, so progress 0.5 gives 0.49.
        if (progress < 0.3f) {
            GlUtil.clear(0);
        } else {
            ThresholdFilter tf = thresholdFilter;
            tf.threshold = progress - 0.01f;
            tf.prepare();
            tf.use();
            tf.setViewport(0, 0, width, height);
            tf.enabled = true;
            tf.counter = 0;
            tf.bindTexture("inputImageTexture", mask);

            tf.draw();
            // Unbinds the threshold program before the pixel-map program runs.
            GLES20.glUseProgram(0);
        }
        fb1.unbind();
        FrameBuffer fb2 = FrameBuffer.createWithColorTexture(width, height);
        fb2.bind2();
        GlObject colorAttachment = fb1.colorAttachment;
        if (pixelMapProgram == null) {
            pixelMapProgram = new PixelMapProgram(EncryptShaderUtil.instance.getShaderStringFromAsset("focusshader/rls_expansion.fsh"));
        }
        PixelMapProgram pixelMapProgram2 = pixelMapProgram;
        // Expansion radius of 3, with resolution and view both set to the output size.
        pixelMapProgram2.pixelsValue = 3;
        pixelMapProgram2.resolutionWidth = width;
        pixelMapProgram2.resolutionHeight = height;
        pixelMapProgram2.viewWidth = width;
        pixelMapProgram2.viewHeight = height;
        pixelMapProgram2.draw(colorAttachment.id());
        fb2.unbind();
        GlContext.currentManager().clearUsedIds();
        GlTexture originalTex = GlTexture.createPersistent(original.id(), original.getWidth(), original.getHeight());
        GlTexture glowTex = GlTexture.createPersistent(glow.id(), glow.getWidth(), glow.getHeight());
        GlTexture expandedMaskTex = GlTexture.createPersistent(fb2.colorAttachment.id(), fb2.getWidth(), fb2.getHeight());

        CachedTexture cachedTexture = GlContext.currentManager().obtainTexture(width, height);
        if (maskBlurFilter == null) {
            maskBlurFilter = new app.filter2.BlurFilter();
            maskBlurFilter.prepare();
        }
        app.filter2.BlurFilter maskBlurFilter2 = maskBlurFilter;
        // Light blur of the expanded mask, written into cachedTexture, which both region passes
        // below read as their mask.
        maskBlurFilter2.strength = (float) 0.1;
        maskBlurFilter2.renderTo(expandedMaskTex, cachedTexture);
        RegionMaskFilter regionMaskFilter2 = regionMaskFilter;
        // The same blurred mask is applied with intensity 0 to the original and intensity 1 to the
        // effect layer; the merge takes the first result as its input and the second as its second
        // texture.
        regionMaskFilter2.regionIntensity = 0;
        regionMaskFilter2.secondTexture = cachedTexture;
        GlTexture process = regionMaskFilter2.process(originalTex);
        regionMaskFilter2.regionIntensity = 1;
        regionMaskFilter2.secondTexture = cachedTexture;
        GlTexture process2 = regionMaskFilter2.process(glowTex);
        ShaderSourceEffect shaderSourceEffect = regionMergeFilter;
        shaderSourceEffect.secondTexture = process2;
        GlTexture process3 = shaderSourceEffect.process(process);

        // The intermediate framebuffers are destroyed only once every step reading their textures
        // has run.
        FrameBuffer.destroyFrameBuffer(fb1);
        FrameBuffer.destroyFrameBuffer(fb2);

        ColorOverrideDrawer overrideDrawer2 = new ColorOverrideDrawer();
        overrideDrawer2.prepare();
        Texture2D mergedTex = Texture2D.wrap(process3.textureId, process3.width, process3.height);
        overrideDrawer2.renderToSize(width, height, mergedTex);
        overrideDrawer2.release();
        // cachedTexture, process2 and process3 go back to the texture manager after the final
        // draw, and then the cache is trimmed.
        GlContext.currentManager().releaseTexture(cachedTexture);
        GlContext.currentManager().releaseTexture(process2);
        GlContext.currentManager().releaseTexture(process3);
        GlContext.currentManager().trimCache();
    }

    /**
     * Frees the drawer and threshold filter, plus the lazily made pixel-map program and mask blur
     * if they were ever created.
     */
    public final void release() {
        overrideDrawer.release();
        thresholdFilter.release();
        PixelMapProgram pixelMapProgram2 = pixelMapProgram;
        if (pixelMapProgram2 != null) {
            pixelMapProgram2.release();
        }
        app.filter2.BlurFilter maskBlurFilter2 = maskBlurFilter;
        if (maskBlurFilter2 != null) {
            maskBlurFilter2.release();
        }
    }
}
