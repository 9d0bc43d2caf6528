/*
 * Feeds a shader the draw's input texture, a depth texture and four floats: a focus value and
 * three gamma values. Locations are cached in onLocationsReady. onPrepareDraw binds the input to
 * unit 0 and depth to unit 1, then uploads the current field values, so callers set depthTextureId
 * and the floats before each draw.
 */
package app.bokeh4;

import android.opengl.GLES20;

import gl.shader.QuadProgram;

public final class FocusGammaPass extends QuadProgram {

    public int inputTextureLocation;
    public int depthTextureLocation;
    public int focusLocation;
    public int gamma1Location;
    public int gamma2Location;
    public int gamma3Location;

    /**
     * The depth texture id is supplied by the caller; this class binds it but does not create or
     * delete it. The floats are read afresh on every onPrepareDraw.
     */
    public int depthTextureId;
    public float focusValue;
    public float gamma1Value;
    public float gamma2Value;
    public float gamma3Value;

    public FocusGammaPass(String name) {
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
        this.gamma3Location = GLES20.glGetUniformLocation(this.programId, "gamma3");

        this.focusLocation = GLES20.glGetUniformLocation(this.programId, "focus");
    }

    /**
     * The unit numbers passed to glUniform1i must match the units activated before them: input on
     * 0, depth on 1.
     */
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
        GLES20.glUniform1f(this.gamma3Location, this.gamma3Value);

        GLES20.glUniform1f(this.focusLocation, this.focusValue);
    }
}
