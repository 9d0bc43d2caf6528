/*
 * Combines each frame with a processed copy from BlurPipeline.matteEffect through a mask. Both
 * apply methods first get that full-size copy. They then draw the input, the copy and a mask
 * through blender into a new target from texturePool, and return the target for the caller to
 * release. The device capability check made at construction picks both the BlurPipeline branch and
 * whether applyMatte loads its mask at half size. Both this texturePool and the one on passes must
 * be assigned before drawing.
 */
package app.filter5;

import device.DeviceCapability;
import app.beauty.FaceMaskLoader;
import app.filter6.ColorMixFilter;
import app.gl6.FramebufferManager;
import app.gl6.GlTexture;
import app.gl6.TextureCache.CachedTexture;

public final class EffectPipeline2 {
    public final ColorMixFilter blender;
    public final boolean halfSize;
    public final BlurPipeline passes;

    public EffectPipeline2() {
        // When camera assist is not supported, halfSize is true, BlurPipeline is built with
        // useMatte true, and applyMatte asks for a half-resolution mask.
        boolean useHalfSize = !DeviceCapability.cameraAssistMode.isSupported();
        this.halfSize = useHalfSize;
        this.passes = new BlurPipeline(useHalfSize);
        this.blender = new ColorMixFilter();
    }

    /**
     * The caller supplies the mask as a texture id. The processed copy is handed back to
     * texturePool once the blend has read it.
     */
    public final CachedTexture applyEdge(GlTexture input,
                                         int maskTex, int width, int height,
                                         float intensity1, float intensity2) {
        GlTexture bluredTexture = this.passes.matteEffect(
                input, width, height, intensity1, intensity2
        );
        CachedTexture renderTarget = this.texturePool.obtainTexture(width, height);
        this.texturePool.attachTexture(renderTarget);
        blender.renderFrame(input.textureId,
                1.0F, bluredTexture.textureId, maskTex, 0);
        this.texturePool.bindFramebuffer();
        this.texturePool.releaseTexture(bluredTexture);
        return renderTarget;
    }

    public final CachedTexture applyMatte(GlTexture inputTexture,
                                          int width,
                                          int height,
                                          float intensity,
                                          float intensity2,
                                          FaceMaskLoader faceMaskLoader) {
        GlTexture bluredTexture = this.passes.matteEffect(
                inputTexture, width, height, intensity, intensity2
        );
        int width2;
        int height2;
        // With halfSize, a 1080x1920 frame asks for a 540x960 mask; otherwise the mask matches the
        // frame.
        if (this.halfSize) {
            width2 = width / 2;
            height2 = height / 2;
        } else {
            width2 = width;
            height2 = height;
        }

        GlTexture maskTexture = faceMaskLoader.loadMask(
                "f05aaeb6d2cca834d5ad6ee153a89135",
                width2, height2,
                1, 4, true
        );

        CachedTexture renderTarget = this.texturePool.obtainTexture(width, height);
        this.texturePool.attachTexture(renderTarget);

        this.blender.renderFrame(
                inputTexture.textureId,
                1.0F,
                bluredTexture.textureId,
                maskTexture.textureId,
                1
        );

        this.texturePool.bindFramebuffer();
        // The loaded mask and the processed copy both return to texturePool after the blend has
        // sampled them; only renderTarget outlives the call.
        this.texturePool.releaseTexture(maskTexture);
        this.texturePool.releaseTexture(bluredTexture);
        return renderTarget;
    }

    /**
     * Frees every program. The optional ones are nulled after release, so a repeated call skips
     * them. updateCoords must not run after this, since it dereferences the optional pair without
     * a null check.
     */
    public final void release() {
        BlurPipeline passes = this.passes;
        passes.firstPass.release();
        passes.texelProgram.release();
        passes.stepProgram.release();
        passes.sharpenProgram.release();
        passes.blendProgram.release();
        passes.compositeProgram.release();
        ShaderFilter edgeProgram = passes.edgeProgram;
        if (edgeProgram != null) {
            edgeProgram.release();
            passes.edgeProgram = null;
        }
        ShaderFilter matteProgram = passes.matteProgram;
        if (matteProgram != null) {
            matteProgram.release();
            passes.matteProgram = null;
        }
        ShaderFilter edgeBlend = passes.edgeBlend;
        if (edgeBlend != null) {
            edgeBlend.release();
            passes.edgeBlend = null;
        }
        ShaderFilter matteBlend = passes.matteBlend;
        if (matteBlend != null) {
            matteBlend.release();
            passes.matteBlend = null;
        }
        this.blender.release();
    }

    /**
     * Sends the same vertex and texture coordinates to every program. It branches on useMatte so
     * it only reaches the pair that was created.
     */
    public final void updateCoords(float[] vertex, float[] color) {
        BlurPipeline passes = this.passes;
        passes.firstPass.updateCoordinates(vertex, color);
        passes.texelProgram.updateCoordinates(vertex, color);
        passes.stepProgram.updateCoordinates(vertex, color);
        passes.sharpenProgram.updateCoordinates(vertex, color);
        passes.blendProgram.updateCoordinates(vertex, color);
        passes.compositeProgram.updateCoordinates(vertex, color);
        if (passes.useMatte) {
            passes.matteProgram.updateCoordinates(vertex, color);
            passes.matteBlend.updateCoordinates(vertex, color);
        } else {
            passes.edgeProgram.updateCoordinates(vertex, color);
            passes.edgeBlend.updateCoordinates(vertex, color);
        }
    }

    public FramebufferManager texturePool;
}
