/*
 * Renders a masked version of a source texture into a pooled offscreen texture. applyMask obtains
 * a target from the framebuffer manager kept at construction and binds the source and mask
 * textures to units 0 and 1. It then sets the mask rectangle, resolution, texel step and strength
 * uniforms, draws, and calls bindFramebuffer on the manager before returning the texture. The
 * class also owns an EyeFilter that receives the same coordinate updates and is released together
 * with this filter.
 */
package app.filter5;

import android.graphics.RectF;
import android.opengl.GLES20;

import app.gl6.FramebufferManager;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.gl6.TextureCache;
import app.shader.asset.EncryptedAssetLoader;
import filter.BlendShader;

public final class MaskFilter extends ShaderFilter {
    public final FramebufferManager frameBufferPool;
    public final EyeFilter eyeMaskFilter;
    /**
     * Must be set before applyMask, which reads it with no null check.
     */
    public RectF maskRect;

    {
        eyeMaskFilter = new EyeFilter();
    }

    public MaskFilter() {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
                EncryptedAssetLoader.loadShaderAsset("4213eee2d22ff3a155f66e0817355621"));
        new BlendShader(1);
        // The manager returned here is kept and used by every applyMask call.
        frameBufferPool = GlContext.currentManager();
    }


    @Override
    public final void release() {
        super.release();
        eyeMaskFilter.release();
    }

    @Override
    public final void updateCoordinates(float[] vert, float[] tex) {
        super.updateCoordinates(vert, tex);
        eyeMaskFilter.updateCoordinates(vert, tex);
    }

    public final TextureCache.CachedTexture applyMask(
            GlTexture srcTexture,
            int maskTexture,
            int width,
            int height,
            float eyeScale
    ) {
        FramebufferManager mgr = this.frameBufferPool;
        TextureCache.CachedTexture outputTexture = mgr.obtainTexture(width, height);
        mgr.attachTexture(outputTexture);

        GLES20.glUseProgram(programHandle);
        bindTexture(srcTexture.textureId, 0, "sourceTexture");
        bindTexture(maskTexture, 1, "maskTexture");

        // Packed as left, top, width, height into one vec4.
        setUniform("maskRect", "4f", new float[]{
                maskRect.left, maskRect.top,
                maskRect.width(), maskRect.height()
        });
        setUniform("iResolution", "2f", new float[]{width, height});


        // Scales the sampling step so the longer side counts as 700 units; for example, 1400x700
        // gives basePx 2 and texelSize (2/1400, 2/700), about (0.00143, 0.00286).
        float basePx = (float) (Math.max(width, height) / 700.0);
        float texelW = basePx / width;
        float texelH = basePx / height;
        setUniform("texelSize", "2f", new float[]{texelW, texelH});


        // eyeScale is autoboxed to Float, which is what the "1f" case of setUniform casts to.
        setUniform("strength", "1f", eyeScale);
        draw();

        mgr.bindFramebuffer();
        return outputTexture;
    }
}
