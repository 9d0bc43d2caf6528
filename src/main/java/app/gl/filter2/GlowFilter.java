/*
 * Blurs an image and blends the blur back into it. applyGlow optionally pre-blurs the source at
 * full size, runs two separable blurs at reduced size, blends the result with the source, then
 * mixes it with the untouched source through a face mask. Every texture comes from the shared
 * renderer, which must be set first, and each intermediate texture is released after its last
 * reader draws. GlowState supplies programs and tunables, and its supported flag picks between a
 * pre-blur plus sharpen blend and a plain alpha blend. updateVertices keeps the quads of the
 * programs in use in sync.
 */
package app.gl.filter2;

import android.graphics.RectF;
import android.opengl.GLES20;
import app.beauty.FaceMaskLoader;
import app.blur.GaussianBlurFilter;
import app.filter5.PassThroughFilter;
import app.filter6.ColorMixFilter;
import app.gl6.FramebufferManager;
import app.gl6.GlTexture;
import app.gl6.TextureCache.CachedTexture;

public final class GlowFilter {
    public FramebufferManager renderer;
    public final GlowState params = new GlowState();
    public final ColorMixFilter pipelineHelper = new ColorMixFilter();
    public final PassThroughFilter passHolder = new PassThroughFilter();

    public final CachedTexture applyGlow(GlTexture sourceTexture, int width, int height, RectF roiRect, float mixRatio, FaceMaskLoader faceMaskLoader) {
        GlTexture phase1 = sourceTexture;
        FramebufferManager mgr = this.renderer;
        GlowState params = this.params;
        // radius and mixRatio are overwritten on every call, so values set on params beforehand
        // have no effect.
        params.renderer = mgr;
        params.radius = 6.0f;
        params.mixRatio = 0.3f;
        float roiWidth = roiRect.width();
        float fullWidth = width;
        float roiHeight = roiRect.height();
        float fullHeight = height;
        // Size of the visible region fitted to the texture, used to scale the blur
        float scaleRatio = Math.min(roiWidth / fullWidth * fullHeight, roiHeight / fullHeight * fullWidth);
        // Example: a 1080x1920 frame with a full-frame region gives scaleRatio = min(1920, 1080) =
        // 1080, so blurScaledSize = 6*1080/1080 = 6 and the blurs run at 180x320. Both factors are
        // clamped to at least 1.
        float blurScaledSize = Math.max(1.0f, Math.max(1.0f, params.radius) * scaleRatio / 1080.0f);
        // offsetScale uses radius times mixRatio, 6*0.3 = 1.8 in the example. It only feeds the
        // texel offsets of the sharpen blend.
        float offsetScale = Math.max(1.0f, Math.max(1.0f, params.radius * params.mixRatio) * scaleRatio / 1080.0f);
        int scaledWidth;
        int scaledHeight;
        // Blur at a reduced resolution when the downscale factor is noticeable
        if (blurScaledSize > 1.01f) {
            // The int cast truncates. Factors at or below 1.01 keep full size instead of
            // resampling to a nearly identical size.
            scaledWidth = (int) (fullWidth / blurScaledSize);
            scaledHeight = (int) (fullHeight / blurScaledSize);
        } else {
            scaledWidth = width;
            scaledHeight = height;
        }
        boolean supported = params.supported;
        if (supported) {
            // The source itself becomes phase1 and is retained here, because phase1 is passed to
            // releaseTexture after the blend on both paths.
            sourceTexture.retain();
        } else {
            // Pre-blur the source at full resolution
            GlTexture temp = params.renderer.obtainTexture(width, height);
            phase1 = params.renderer.obtainTexture(width, height);
            params.renderer.attachTexture(temp);
            GaussianBlurFilter gaussian = params.texelOffset;
            float[] offsets = gaussian.oneStep;
            // oneStep is written in place before each draw, vertical first and horizontal second,
            // so the second draw reads temp's vertically blurred result.
            offsets[0] = 0.0f;
            offsets[1] = 1.0f / fullHeight;
            gaussian.draw(sourceTexture.textureId);
            params.renderer.bindFramebuffer();
            params.renderer.attachTexture(phase1);
            offsets = gaussian.oneStep;
            offsets[0] = 1.0f / fullWidth;
            offsets[1] = 0.0f;
            gaussian.draw(temp.textureId);
            params.renderer.bindFramebuffer();
            params.renderer.releaseTexture(temp);
        }
        // Textures for the first reduced-size separable blur; heightStep and widthStep are one
        // texel of the reduced size.
        GlTexture temp1 = params.renderer.obtainTexture(scaledWidth, scaledHeight);
        GlTexture temp2 = params.renderer.obtainTexture(scaledWidth, scaledHeight);
        params.renderer.attachTexture(temp1);
        float heightStep = 1.0f / scaledHeight;
        ShaderProgram horizontal = params.horizontalBlur;
        GLES20.glUseProgram(horizontal.programId);
        int phase1Id = phase1.textureId;
        horizontal.bindTexture(phase1Id, 0, "inputImageTexture");
        horizontal.setUniform("texBlurWidthOffset", "1f", 0.0f);
        horizontal.setUniform("texBlurHeightOffset", "1f", heightStep);
        horizontal.draw();
        params.renderer.bindFramebuffer();
        params.renderer.attachTexture(temp2);
        float widthStep = 1.0f / scaledWidth;
        ShaderProgram vertical = params.verticalBlur;
        GLES20.glUseProgram(vertical.programId);
        vertical.bindTexture(phase1Id, 0, "inputImageTexture");
        // The second pass samples both phase1 and temp1, so temp1 can be released only after that
        // draw is bound.
        vertical.bindTexture(temp1.textureId, 1, "inputImageTexture2");
        vertical.setUniform("texBlurWidthOffset", "1f", widthStep);
        vertical.setUniform("texBlurHeightOffset", "1f", 0.0f);
        vertical.draw();
        params.renderer.bindFramebuffer();
        params.renderer.releaseTexture(temp1);
        GlTexture temp3Texture = params.renderer.obtainTexture(scaledWidth, scaledHeight);
        GlTexture temp4Texture = params.renderer.obtainTexture(scaledWidth, scaledHeight);
        params.renderer.attachTexture(temp3Texture);
        int temp2Id = temp2.textureId;
        BlurProgram combine = params.combinePass;
        // A second separable blur of temp2 with the same steps, vertical into temp3Texture and
        // then horizontal into temp4Texture, widens the blur before blending.
        combine.drawBlur(0.0f, heightStep, temp2Id);
        params.renderer.bindFramebuffer();
        params.renderer.attachTexture(temp4Texture);
        combine.drawBlur(widthStep, 0.0f, temp3Texture.textureId);
        params.renderer.bindFramebuffer();
        params.renderer.releaseTexture(temp3Texture);
        params.renderer.releaseTexture(temp2);
        // The blend renders at full size, sampling the reduced blur stretched over the whole
        // frame.
        GlTexture blurredTexture = params.renderer.obtainTexture(width, height);
        params.renderer.attachTexture(blurredTexture);
        int temp4Id = temp4Texture.textureId;
        // This path blends phase1 with the blur using intensity as blurAlpha. The other path also
        // sharpens with alpha and offsets of offsetScale texels.
        if (supported) {
            BlurAlphaProgram shader2 = params.blurAlphaProgram;
            shader2.blurAlpha = params.intensity;
            GLES20.glUseProgram(shader2.programId);
            shader2.bindTexture(phase1Id, 0, "inputImageTexture");
            shader2.bindTexture(temp4Id, 1, "inputImageTexture2");
            GLES20.glUniform1f(shader2.blurAlphaLocation, shader2.blurAlpha);
            shader2.draw();
        } else {
            SharpenProgram2 shader = params.sharpenProgram;
            shader.sharpness = params.alpha;
            shader.blurAlpha = params.intensity;
            GLES20.glUseProgram(shader.programId);
            shader.bindTexture(phase1Id, 0, "inputImageTexture");
            shader.bindTexture(temp4Id, 1, "inputImageTexture2");
            // Offsets are in texture coordinates, for example 1.8/1080, about 0.00167
            // horizontally.
            GLES20.glUniform1f(shader.widthOffsetLocation, offsetScale / fullWidth);
            GLES20.glUniform1f(shader.heightOffsetLocation, offsetScale / fullHeight);
            GLES20.glUniform1f(shader.sharpenLocation, shader.sharpness);
            GLES20.glUniform1f(shader.blurAlphaLocation, shader.blurAlpha);
            shader.draw();
        }
        params.renderer.bindFramebuffer();
        // phase1 and temp4Texture are released only after bindFramebuffer completes the blend that
        // samples them.
        params.renderer.releaseTexture(phase1);
        params.renderer.releaseTexture(temp4Texture);
        // The mask is loaded at full size on every call and released right after the mix that
        // reads it.
        GlTexture faceMaskTexture = faceMaskLoader.loadMask("f05aaeb6d2cca834d5ad6ee153a89135", width, height, 0, 4, true);
        CachedTexture output = this.renderer.obtainTexture(width, height);
        this.renderer.attachTexture(output);
        int sourceId = sourceTexture.textureId;
        int blurredId = blurredTexture.textureId;
        int maskId = faceMaskTexture.textureId;
        // The mix reads the original source, not phase1, and uses the caller's mixRatio argument,
        // not params.mixRatio.
        this.pipelineHelper.renderFrame(sourceId, mixRatio, blurredId, maskId, 1);
        this.renderer.bindFramebuffer();
        // output is not released here; the caller owns it.
        blurredTexture.release();
        faceMaskTexture.release();
        return output;
    }

    /**
     * Pushes new quad coordinates to every program applyGlow may draw with. Only the blend program
     * created for this device is updated, since the other one is null.
     */
    public final void updateVertices(float[] positionCoords, float[] texCoords) {
        GlowState params = this.params;
        params.horizontalBlur.updateCoords(positionCoords, texCoords);
        params.verticalBlur.updateCoords(positionCoords, texCoords);
        params.combinePass.updateCoords(positionCoords, texCoords);
        params.texelOffset.updateCoordinates(positionCoords, texCoords);
        if (params.supported) {
            params.blurAlphaProgram.updateCoords(positionCoords, texCoords);
        } else {
            params.sharpenProgram.updateCoords(positionCoords, texCoords);
        }
    }
}
