package gpufilter;

import android.opengl.GLES20;

/**
 * The vertical pass of the glow's gaussian blur, run on the horizontal pass's output.
 */
public final class ColorItem extends PostprocessFilter {
    @Override
    public void applyDefaults() {
        GLES20.glUniform1f(sigmaLocation, Math.max(sigma, 0.001f));
        GLES20.glUniform2f(texelStepLocation, 0f, outputHeight > 0 ? 1f / outputHeight : 0f);
    }
}
