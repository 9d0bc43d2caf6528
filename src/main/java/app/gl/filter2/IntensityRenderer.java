/*
 * Applies an intensity filter to a texture in two framebuffer passes and returns a new texture.
 * The first pass runs IntensityFilter with the input and a loaded mask. The second pass mixes the
 * input with that result through a second mask using ColorMixFilter. The constructor does not set
 * framebufferPool, so it must be assigned before render is called.
 */
package app.gl.filter2;

import android.opengl.GLES20;

import app.filter5.IntensityFilter;
import app.filter6.ColorMixFilter;
import app.gl6.FramebufferManager;
import app.gl6.GlTexture;
import app.gl6.TextureCache;
import app.beauty.FaceMaskLoader;

public final class IntensityRenderer {
    public final IntensityFilter program = new IntensityFilter();
    public FramebufferManager framebufferPool;
    public ColorMixFilter bufferHelper;


    public IntensityRenderer() {
        program.intensity = 0.0f;
        bufferHelper = new ColorMixFilter();
    }

    public final TextureCache.CachedTexture render(
            GlTexture texture,
            int width,
            int height,
            float intensity,
            FaceMaskLoader faceMaskLoader
    ) {
        GlTexture mask = faceMaskLoader.loadMask(
                "1da5362cd15e958d0c3c132f0b8967aa",
                width,
                height,
                0,
                4,
                true
        );
        // first pass
        GlTexture first_pass_buffer = framebufferPool.obtainTexture(
                width,
                height
        );
        framebufferPool.attachTexture(first_pass_buffer);
        {
            IntensityFilter program = this.program;
            // The per-call intensity is stored on the shared filter before it is uploaded, so the
            // value left on the filter is always the last call's.
            program.intensity = intensity;
            int textureId = texture.textureId;
            int secondaryTextureId = mask.textureId;
            GLES20.glUseProgram(program.programHandle);
            GLES20.glUniform1f(program.intensityLoc, program.intensity);
            // The input goes on unit 0 and the mask on unit 1, matching the two sampler names the
            // filter reads.
            program.bindTexture(
                    textureId,
                    0,
                    "inputImageTexture"
            );
            program.bindTexture(
                    secondaryTextureId,
                    1,
                    "inputImageTexture2"
            );
            program.draw();

            framebufferPool.bindFramebuffer();
        }
        // The mask is handed back to the pool as soon as the first pass has drawn with it.
        framebufferPool.releaseTexture(mask);

        ColorMixFilter bufferHelper = this.bufferHelper;

        // second pass
        GlTexture second_pass_buffer = faceMaskLoader.loadMask(
                "92d0513d203cbed377817b929d35d8a6",
                width,
                height,
                0,
                4,
                true
        );

        TextureCache.CachedTexture result = framebufferPool.obtainTexture(
                width,
                height
        );
        framebufferPool.attachTexture(result);

        int baseTextureId = texture.textureId;
        int overlayTextureId = first_pass_buffer.textureId;
        int maskTextureId = second_pass_buffer.textureId;
        // Full strength 1.0 here; the caller's intensity only acts in the first pass.
        bufferHelper.renderFrame(
                baseTextureId,
                1.0f,
                overlayTextureId,
                maskTextureId,
                0
        );

        framebufferPool.bindFramebuffer();

        framebufferPool.releaseTexture(first_pass_buffer);
        framebufferPool.releaseTexture(second_pass_buffer);

        // Both intermediates are back in the pool, and the caller takes the result texture.
        return result;
    }
}
