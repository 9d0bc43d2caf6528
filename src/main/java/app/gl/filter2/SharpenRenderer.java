/*
 * Sharpens a texture in three framebuffer stages and returns a new texture. Two SharpenProgram
 * passes run first, one along the height and then one along the width. A CurveProgram then
 * combines the input with that result. Last, ColorMixFilter mixes the input and the curve output
 * through a loaded mask at the caller's intensity. framebufferPool must be assigned before render
 * is called.
 */
package app.gl.filter2;

import java.nio.FloatBuffer;

import app.filter6.ColorMixFilter;
import app.gl.curve.CurveProgram;
import app.gl6.FramebufferManager;
import app.gl6.GlTexture;
import app.gl6.TextureCache;
import app.beauty.FaceMaskLoader;

public final class SharpenRenderer {
    public final SharpenProgram sharpenPass;
    public FramebufferManager framebufferPool;
    public final CurveProgram blurHelper;
    public final ColorMixFilter extraHelper;


    public SharpenRenderer() {
        sharpenPass = new SharpenProgram();
        blurHelper = new CurveProgram();
        extraHelper = new ColorMixFilter();

        // The curve is prepared once at construction; render does not update it.
        this.blurHelper.updateCurve();
    }

    public final TextureCache.CachedTexture render(
            GlTexture inputTexture,
            int width,
            int height,
            float intensity,
            FaceMaskLoader faceMaskLoader
    ) {
        GlTexture texture2 = faceMaskLoader.loadMask(
                "e3cc99c74dd96611776d49cb50f63c3e",
                width,
                height,
                0,
                4,
                true
        );
        // first pass
        GlTexture tex0 = framebufferPool.obtainTexture(
                width,
                height
        );
        GlTexture tex1 = framebufferPool.obtainTexture(
                width,
                height
        );
        framebufferPool.attachTexture(tex0);
        {
            int textureId = inputTexture.textureId;
            SharpenProgram sharpenPass = this.sharpenPass;
            // A fixed two-texel step: for height 1000 the first pass offsets by 0.002 vertically,
            // and the second pass reads tex0 with 2 divided by width horizontally.
            float heightOffset = 2.0f;
            sharpenPass.drawSharpen(
                    0.0f,
                    heightOffset / height,
                    textureId
            );
            framebufferPool.bindFramebuffer();
            framebufferPool.attachTexture(tex1);
            sharpenPass.drawSharpen(
                    heightOffset / width,
                    0.0f,
                    tex0.textureId
            );
            framebufferPool.bindFramebuffer();
            // tex0 is free once the horizontal pass has read it.
            framebufferPool.releaseTexture(tex0);
        }

        {
            GlTexture tex = framebufferPool.obtainTexture(
                    width,
                    height
            );
            framebufferPool.attachTexture(tex);

            FloatBuffer vertexBuff = app.beauty.render.GlUtil.VERTEX_BUFFER;
            FloatBuffer textureBuff = app.beauty.render.GlUtil.TEXTURE_BUFFER;
            CurveProgram program = this.blurHelper;
            program.draw(
                    inputTexture.textureId,
                    tex1.textureId,
                    vertexBuff,
                    textureBuff
            );
            framebufferPool.bindFramebuffer();
            framebufferPool.releaseTexture(tex1);
            // tex1 now names the curve output, so the final stage and its release act on that
            // texture instead of the sharpen result.
            tex1 = tex;
        }

        // second pass
        TextureCache.CachedTexture result = framebufferPool.obtainTexture(
                width,
                height
        );
        framebufferPool.attachTexture(result);
        {

            int maskTex = texture2.textureId;
            int texId0 = inputTexture.textureId;
            float intensityData = intensity;
            int texId1 = tex1.textureId;
            // Mask mode 3 here, where IntensityRenderer passes 0; the intensity is the only
            // per-call weight.
            int maskType = 3;
            ColorMixFilter extraHelper = this.extraHelper;
            extraHelper.renderFrame(
                    texId0,
                    intensityData,
                    texId1,
                    maskTex,
                    maskType
            );

            framebufferPool.bindFramebuffer();
            framebufferPool.releaseTexture(tex1);

            framebufferPool.releaseTexture(texture2);
        }
        // All intermediate textures and the mask are back in the pool, and the caller owns the
        // result.
        return result;
    }
}
