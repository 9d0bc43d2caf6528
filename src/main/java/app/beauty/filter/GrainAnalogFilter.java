/*
 * Renders a frame as a lookup pass, then vignette grain at 0.22 through the shared applyGrain,
 * then a tone curve that is drawn here into the next framebuffer. The tone curve needs a texture
 * in its textureIds slot. The first frame creates that texture on unit 3 with linear filtering and
 * edge clamping. If creation fails, the frame ends after the grain step and returns the grain
 * output.
 */
package app.beauty.filter;

import android.opengl.GLES20;

import com.prilaren.analogcam.AnalogCamera;
import app.gl2.GlBuffers;
import app.filter.tonecurve.ToneCurveFilter;
import filter.vignette.VignetteFilter;
import app.filter.lut.LutFilter;
import gl.filter.base.BlendFilter;

/**
 * -LutFilter
 * -VignetteFilter
 * -ToneCurveFilter
 */
public final class GrainAnalogFilter extends AnalogFilter{

    public GrainAnalogFilter(final AnalogCamera camera) {
        super(camera);
    }

    @Override
    public final void initPasses() {
        basePass = new LutFilter();
        VignetteFilter vignetteFilter = new VignetteFilter();
        vignetteFilter.init();
        grainPass = vignetteFilter;
        ToneCurveFilter toneCurveFilter = new ToneCurveFilter();
        toneCurveFilter.init();
        overlayPass = toneCurveFilter;
        blendPass = new BlendFilter(11);

        // Registering the filters hands them to release3, which resets their programs and sizes so
        // they can be built again.
        registerResources(basePass, grainPass, overlayPass, blendPass);
    }

    @Override
    public final int renderFrame(int inputTexture) {
        int process = applyFilter(strength, inputTexture);

        process = applyGrain(0.22f, process);

        if (overlayPass != null) {
            // setSize runs on every frame before drawing, so a change to width or height takes
            // effect on the next frame.
            overlayPass.setSize(width, height);
            final int[] textureIds = overlayPass.textureIds;
            // 纹理尚未创建时先生成；生成失败则直接返回
            if (textureIds[0] <= 0) {
                // glGenTextures writes the new id into the pass's own textureIds[0], so this
                // branch runs again only while that slot stays 0 or below.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                GLES20.glGenTextures(1, textureIds, 0);
                final int texture = textureIds[0];
                final boolean b = texture > 0;
                if (b) {
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                }
                if (!b) {
                    return process;
                }
            }
            // The contrast is set to 0.21 on every frame before the draw, and the draw goes into
            // the buffer that setViewport just prepared; that buffer's texture becomes the result.
            overlayPass.resetContrast(0.21f);
            setViewport(width, height);
            overlayPass.renderTexture(process, GlBuffers.textureCoordsA, GlBuffers.textureCoordsB);
            process = getOutputTexture();
            swapBuffer();
        }
        return process;
    }
}
