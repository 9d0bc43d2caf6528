/*
 * Sets up the same two textures as FocusGammaPass, without focus or a third gamma: the draw's
 * input goes to unit 0 and depthTextureId to unit 1, and gamma1Value and gamma2Value are uploaded
 * as floats. Locations are looked up once in onLocationsReady and reused by each onPrepareDraw.
 */
package app.bokeh4;

import android.opengl.GLES20;

import gl.shader.QuadProgram;

public final class GammaPass extends QuadProgram {

    public int inputTextureLocation;
    public int depthTextureLocation;
    public int gamma1Location;
    public int gamma2Location;

    /**
     * Set by the caller before each draw; the pass reads these fields when onPrepareDraw runs and
     * keeps no earlier copy.
     */
    public int depthTextureId;
    public float gamma1Value;
    public float gamma2Value;

    public GammaPass(String name) {
        super(name);
    }

    @Override
    public void onLocationsReady() {
        super.onLocationsReady();

        // texture locations
        this.inputTextureLocation = GLES20.glGetUniformLocation(this.programId, "inputTexture");
        this.depthTextureLocation = GLES20.glGetUniformLocation(this.programId, "depthTexture");

        this.gamma1Location = GLES20.glGetUniformLocation(this.programId, "gamma1");
        this.gamma2Location = GLES20.glGetUniformLocation(this.programId, "gamma2");
    }

    @Override
    public void onPrepareDraw(int textureId) {
        // input image
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(this.inputTextureLocation, 0);

        // depth image
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.depthTextureId);
        GLES20.glUniform1i(this.depthTextureLocation, 1);

        GLES20.glUniform1f(this.gamma1Location, this.gamma1Value);
        GLES20.glUniform1f(this.gamma2Location, this.gamma2Value);
    }
}
