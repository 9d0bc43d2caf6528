/*
 * Runs a full-screen shader pass that reads one input texture, the image size and three tuning
 * floats. onLocationsReady caches the uniform locations once the program is linked, and
 * onPrepareDraw uploads values before each draw. The three floats come from static fields shared
 * by every instance, while width and height come from per-instance fields the caller sets first.
 */
package app.bokeh4;

import android.opengl.GLES20;

import gl.shader.QuadProgram;

public final class AmbientOcclusionPass extends QuadProgram {

    /**
     * These are static, so changing one affects every instance at its next onPrepareDraw.
     */
    public static float defaultRadius = 0.04f;
    public static float defaultScale = 0.538f;
    public static float defaultBias = 2.0f;

    public int inputTextureLocation;
    public int widthLocation;
    public int heightLocation;
    public int radiusLocation;
    public int scaleLocation;
    public int biasLocation;

    /**
     * Uploaded as integer uniforms, so the caller sets these in pixels before drawing; if left
     * unset they are sent as 0.
     */
    public int widthValue;
    public int heightValue;

    public AmbientOcclusionPass(String name) {
        super(name);
    }

    @Override
    public void onLocationsReady() {
        super.onLocationsReady();

        this.inputTextureLocation = GLES20.glGetUniformLocation(this.programId, "inputTexture");
        this.widthLocation = GLES20.glGetUniformLocation(this.programId, "width");
        this.heightLocation = GLES20.glGetUniformLocation(this.programId, "height");
        this.radiusLocation = GLES20.glGetUniformLocation(this.programId, "radius");
        this.scaleLocation = GLES20.glGetUniformLocation(this.programId, "scale");
        this.biasLocation = GLES20.glGetUniformLocation(this.programId, "bias");
    }

    @Override
    public void onPrepareDraw(int textureId) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(this.inputTextureLocation, 0);
        GLES20.glUniform1i(this.widthLocation, this.widthValue);
        GLES20.glUniform1i(this.heightLocation, this.heightValue);
        GLES20.glUniform1f(this.radiusLocation, defaultRadius);
        GLES20.glUniform1f(this.scaleLocation, defaultScale);
        GLES20.glUniform1f(this.biasLocation, defaultBias);
    }
}
