/*
 * Binds the three textures and the focus, distortion, transverse and gamma values that a bokeh
 * blur shader needs for one full-screen draw. Locations are looked up once in onLocationsReady.
 * onPrepareDraw then binds the draw's input to unit 0, depthTexture to unit 1 and bokehTexture to
 * unit 2, and uploads the public float fields as they stand at that moment, so callers set them
 * before each draw.
 */
package app.bokeh4;

import android.opengl.GLES20;

import gl.shader.QuadProgram;

public final class BokehBlurPass extends QuadProgram {

    public float gamma2;
    public int inputTextureLocation;
    public int depthTextureLocation;
    public int bokehTextureLocation;
    public int focusLocation;
    public int xTransverseLocation;
    public int yTransverseLocation;
    public int gamma1Location;
    public int gamma2Location;
    public int distortionLocation;
    public int viewportSizeLocation;

    /**
     * Texture ids set by the caller; this class only binds them and does not create or delete
     * them.
     */
    public int depthTexture;
    public int bokehTexture; // bokeh texture id

    /**
     * Plain values read at draw time that start at 0 until set. The viewport size sent with them
     * comes from the inherited viewWidth and viewHeight.
     */
    public float focus;
    public float xTransverse;
    public float yTransverse;
    public float gamma1;
    public float distortion;

    public BokehBlurPass(String name) {
        super(name);
    }

    /**
     * A uniform that the linked shader lacks or does not use gets location -1, and OpenGL ES
     * ignores uploads to -1, so a misspelt name fails silently rather than throwing.
     */
    @Override
    public void onLocationsReady() {
        super.onLocationsReady();

        // texture locations
        inputTextureLocation = GLES20.glGetUniformLocation(this.programId, "inputTexture");

        depthTextureLocation = GLES20.glGetUniformLocation(this.programId, "depthTexture");

        bokehTextureLocation = GLES20.glGetUniformLocation(this.programId, "bokehTexture");

        // uniform locations
        focusLocation = GLES20.glGetUniformLocation(this.programId, "focus");

        xTransverseLocation = GLES20.glGetUniformLocation(this.programId, "xTransverse");
        yTransverseLocation = GLES20.glGetUniformLocation(this.programId, "yTransverse");
        distortionLocation = GLES20.glGetUniformLocation(this.programId, "distortion");

        gamma1Location = GLES20.glGetUniformLocation(this.programId, "gamma1");
        gamma2Location = GLES20.glGetUniformLocation(this.programId, "gamma2");
        viewportSizeLocation = GLES20.glGetUniformLocation(this.programId, "viewportSize");
    }

    @Override
    public void onPrepareDraw(int textureId) {
        // input image
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(this.inputTextureLocation, 0);

        // depth image
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.depthTexture);
        // The unit number given here must match the glActiveTexture call above it: depth sits on
        // GL_TEXTURE1, so its sampler gets 1, and reusing a unit would make two samplers read the
        // same texture.
        GLES20.glUniform1i(this.depthTextureLocation, 1);

        // bokeh texture
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.bokehTexture);
        GLES20.glUniform1i(this.bokehTextureLocation, 2);

        // focus
        GLES20.glUniform1f(this.focusLocation, this.focus);

        // distortion
        GLES20.glUniform1f(this.distortionLocation, this.distortion);

        // transverse
        GLES20.glUniform1f(this.xTransverseLocation, this.xTransverse);
        GLES20.glUniform1f(this.yTransverseLocation, this.yTransverse);

        // gamma
        GLES20.glUniform1f(this.gamma1Location, this.gamma1);
        GLES20.glUniform1f(this.gamma2Location, this.gamma2);

        // viewport size
        GLES20.glUniform2f(this.viewportSizeLocation, this.viewWidth, this.viewHeight);
    }
}
