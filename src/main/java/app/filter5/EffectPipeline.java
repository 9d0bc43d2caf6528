/*
 * Applies a two-LUT face effect. The constructor uploads two LUT images as textures. applyEffect
 * draws each LUT through a mesh quad shaped by a face mask, mixes the first result into the source
 * by strength, and blends everything into a new texture. Intermediate textures come from the
 * current FramebufferManager and are released before returning. matrix must be assigned before
 * applyEffect, because the constructor leaves it null.
 */
package app.filter5;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.filter6.FaceSolver;
import app.gl6.FramebufferManager;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.gl6.TextureCache;
import app.shader.asset.EncryptedAssetLoader;
import egl.GlResources;
import filter.BlendShader;

public final class EffectPipeline {
    public int lutTex1;
    public QuadFilter matrix;
    public final IntensityFilter intensityFilter;
    /**
     * Controls how much of the first LUT output is mixed into the source. It defaults to 0,
     * matching the 0 the constructor sets on the filter.
     */
    public float strength;
    public BlendShader blender;
    public int lutTex2;

    public EffectPipeline() {
        // -1 marks a LUT texture as not yet loaded until the uploads below replace it.
        this.lutTex1 = -1;
        this.lutTex2 = -1;
        this.intensityFilter = new IntensityFilter();
        this.intensityFilter.intensity = 0.0F;

        Bitmap bitmap = EncryptedAssetLoader.loadImageAsset("1da5362cd15e958d0c3c132f0b8967aa");
        int textureId = GlResources.loadTexture(bitmap);
        this.lutTex1 = textureId;
        // Each bitmap is recycled right after upload, because the texture now holds its pixels.
        bitmap.recycle();
        Bitmap secondBitmap = EncryptedAssetLoader.loadImageAsset("92d0513d203cbed377817b929d35d8a6");
        textureId = GlResources.loadTexture(secondBitmap);
        this.lutTex2 = textureId;
        secondBitmap.recycle();

        this.blender = new BlendShader(1);
    }

    // Draws the first LUT over the second mask, mixes it into the source by strength,
    // draws the second LUT over the first mask and blends both results with the source.
    public final TextureCache.CachedTexture applyEffect(GlTexture source, FaceSolver.FaceMask firstMask, FaceSolver.FaceMask secondMask) {
        this.matrix.setVertexCoords(secondMask.vertexCoords);
        this.matrix.setTexCoords(secondMask.texCoords);
        this.matrix.setIndices(secondMask.indices);
        FramebufferManager manager = GlContext.currentManager();
        int width = source.width;
        int height = source.height;
        // Every intermediate texture has the source's size, so the draws line up pixel for pixel.
        GlTexture firstLutOutput = manager.obtainTexture(width, height);
        // Each draw sits between attachTexture and bindFramebuffer on the manager, so its output
        // lands in the texture just obtained.
        GlContext.currentManager().attachTexture(firstLutOutput);
        QuadFilter quad = this.matrix;
        float[] drawMatrix = GlResources.DEFAULT_MATRIX;
        quad.drawDefault(this.lutTex1, drawMatrix);
        GlContext.currentManager().bindFramebuffer();
        GlTexture mixed = GlContext.currentManager().obtainTexture(width, height);
        GlContext.currentManager().attachTexture(mixed);
        float currentStrength = this.strength;
        IntensityFilter filter = this.intensityFilter;
        filter.intensity = currentStrength;
        int sourceId = source.textureId;
        int firstLutId = firstLutOutput.textureId;
        // The program is made current first, because glUniform1f applies to the program in use.
        GLES20.glUseProgram(filter.programHandle);
        GLES20.glUniform1f(filter.intensityLoc, filter.intensity);
        filter.bindTexture(sourceId, 0, "inputImageTexture");
        filter.bindTexture(firstLutId, 1, "inputImageTexture2");
        filter.draw();
        GlContext.currentManager().bindFramebuffer();
        // The first LUT output is needed only by the mix, so it goes back to the manager here.
        GlContext.currentManager().releaseTexture(firstLutOutput);
        // The mesh is reshaped to the first mask before the second LUT is drawn.
        this.matrix.setVertexCoords(firstMask.vertexCoords);
        this.matrix.setTexCoords(firstMask.texCoords);
        this.matrix.setIndices(firstMask.indices);
        GlTexture secondLutOutput = GlContext.currentManager().obtainTexture(width, height);
        GlContext.currentManager().attachTexture(secondLutOutput);
        this.matrix.drawDefault(this.lutTex2, drawMatrix);
        GlContext.currentManager().bindFramebuffer();
        TextureCache.CachedTexture result = GlContext.currentManager().obtainTexture(width, height);
        GlContext.currentManager().attachTexture(result);
        // Combines the source at factor 1.0 with the mixed texture and the second LUT output,
        // writing into result.
        this.blender.blend(source.textureId, 1.0F, mixed.textureId, secondLutOutput.textureId, 0);
        GlContext.currentManager().bindFramebuffer();
        GlContext.currentManager().releaseTexture(mixed);
        GlContext.currentManager().releaseTexture(secondLutOutput);
        // result is not released here, so returning it to the manager is left to the caller.
        return result;
    }
}
