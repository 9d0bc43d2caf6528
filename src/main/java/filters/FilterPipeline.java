/*
 * Runs an input texture through three passes and returns a new texture of the requested size.
 * blendFilter draws the input into a texture shrunk by scale, strideResolutionFilter draws that
 * back into a full-size texture, and strideFilter draws that into the result. Each intermediate
 * texture goes back to the manager once the next pass has read it. The caller sets the three
 * filters and scale beforehand.
 */
package filters;

import android.opengl.GLES20;

import app.blur.QuadRenderer;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.gl6.TextureCache.CachedTexture;

public final class FilterPipeline {
    public float scale;

    public QuadRenderer blendFilter;
    public StrideFilter strideFilter;
    public StrideResolutionFilter strideResolutionFilter;

    public final CachedTexture renderWithFilters(int width, int height, CachedTexture input) {
        // The size is truncated to int, so 1080 by 1920 with a scale of 2.5 gives 432 by 768.
        GlTexture downscaledTex = GlContext.currentManager().obtainTexture((int) (width / scale), (int) (height / scale));
        GlContext.currentManager().attachTexture(downscaledTex);
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        // Clearing to transparent keeps leftovers from a reused
        // texture out of this pass.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        blendFilter.draw(input.textureId, null, null);
        GlContext.currentManager().bindFramebuffer();
        GlTexture fullResTex = GlContext.currentManager().obtainTexture(width, height);
        GlContext.currentManager().attachTexture(fullResTex);
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        this.strideResolutionFilter.width = width;
        this.strideResolutionFilter.height = height;
        // The program is made current before binding the sampler and drawing, because GL uniform
        // setup applies to the current program.
        GLES20.glUseProgram(this.strideResolutionFilter.programHandle);
        this.strideResolutionFilter.bindTexture(downscaledTex.textureId, 0, "inputImageTexture");
        this.strideResolutionFilter.draw();
        GlContext.currentManager().bindFramebuffer();
        GlContext.currentManager().releaseTexture(downscaledTex);
        CachedTexture result = GlContext.currentManager().obtainTexture(width, height);
        GlContext.currentManager().attachTexture(result);
        this.strideFilter.width = width;
        this.strideFilter.height = height;
        GLES20.glUseProgram(this.strideFilter.programHandle);
        this.strideFilter.bindTexture(fullResTex.textureId, 0, "inputImageTexture");
        this.strideFilter.draw();
        GlContext.currentManager().bindFramebuffer();
        GlContext.currentManager().releaseTexture(fullResTex);
        // result is not released here; downscaledTex and fullResTex already are.
        return result;
    }
}
