/*
 * Quad shader program with three uniforms: an input texture, an integer pixels value and a
 * two-component resolution. It looks up their locations once the program's locations are ready.
 * Before each draw it binds the given texture to unit 0 and uploads pixelsValue and the resolution
 * fields.
 */
package app.bokeh4;

import android.opengl.GLES20;

import gl.shader.QuadProgram;

public final class PixelMapProgram extends QuadProgram {
    public int inputTextureLocation, pixelsLocation, resolutionLocation;

    public int pixelsValue;
    public int resolutionWidth, resolutionHeight;

    @Override
    public final void onLocationsReady() {
        super.onLocationsReady();
        inputTextureLocation = GLES20.glGetUniformLocation(this.programId, "inputTexture");
        pixelsLocation = GLES20.glGetUniformLocation(this.programId, "pixels");
        resolutionLocation = GLES20.glGetUniformLocation(this.programId, "resolution");
    }

    @Override
    public final void onPrepareDraw(int tex) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex);
        GLES20.glUniform1i(inputTextureLocation, 0);
        GLES20.glUniform1i(pixelsLocation, pixelsValue);

        GLES20.glUniform2f(resolutionLocation, resolutionWidth, resolutionHeight);
    }

    public PixelMapProgram(String frag) {
        super(frag);
    }

}
