/*
 * Applies a lookup-table colour filter on the GPU. The constructor builds a shader program from
 * two GLSL assets and caches its attribute and uniform locations. draw clears the bound target,
 * binds the table and source textures to units 0 and 1, sets the strength and draws a full quad as
 * a four-vertex strip. Afterwards it leaves no texture, attribute array or program bound, and it
 * logs any GL error.
 */
package app.filter.lut;

import gl.filter.base.GlProgram;

import app.gl2.GlBuffers;

import app.render4.TextureBinder;

import util.MessageHelper;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

public final class LutFilter extends GlProgram {
    /**
     * Each location is -1 when the program has no active variable of that name, as GLES defines.
     */
    public final int positionLocation;
    public final int texCoordLocation;
    public final int vertexMatrixLocation;
    public final int texMatrixLocation;
    public final int inputTextureLocation;
    public final int inputTexture2Location;
    public final int intensityLocation;

    public LutFilter() {
        super(0);
        // programId holds -1 until createProgram returns, and building the program needs a current
        // GL context on this thread.
        programId = -1;
        final String vertexShaderCode = EncryptShaderUtil.instance.getShaderStringFromAsset("glsl/lut_vs.glsl");
        final String fragmentShaderCode = EncryptShaderUtil.instance.getShaderStringFromAsset("glsl/lut_fs.glsl");
        programId = GlBuffers.createProgram(vertexShaderCode, fragmentShaderCode);
        positionLocation = GLES20.glGetAttribLocation(this.programId, "position");
        texCoordLocation = GLES20.glGetAttribLocation(this.programId, "texCoord");
        vertexMatrixLocation = GLES20.glGetUniformLocation(this.programId, "vertexMatrix");
        texMatrixLocation = GLES20.glGetUniformLocation(this.programId, "texMatrix");
        inputTextureLocation = GLES20.glGetUniformLocation(this.programId, "inputImageTexture");
        inputTexture2Location = GLES20.glGetUniformLocation(this.programId, "inputImageTexture2");
        intensityLocation = GLES20.glGetUniformLocation(this.programId, "intensity");
    }

    public final void draw(float strength, int textureLut, int textureSource) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        // The target is first cleared to transparent black.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // textureLut goes to unit GL_TEXTURE0 and is sampled as inputImageTexture.
        // textureSource goes to unit 1 as inputImageTexture2.
        TextureBinder.bindToUnit(this.programId, GLES20.GL_TEXTURE0, GLES20.GL_TEXTURE_2D, textureLut);
        // Sampler uniforms take the unit number, not the texture id.
        GLES20.glUniform1i(this.inputTextureLocation, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureSource);
        GLES20.glUniform1i(this.inputTexture2Location, 1);
        GLES20.glUniform1f(this.intensityLocation, strength);
        // One identity matrix serves both transforms, so positions and texture coordinates pass
        // through unchanged.
        final float[] matrix = GlBuffers.identityMatrix;
        GLES20.glUniformMatrix4fv(this.texMatrixLocation, 1, false, matrix, 0);
        GLES20.glUniformMatrix4fv(this.vertexMatrixLocation, 1, false, matrix, 0);
        GLES20.glEnableVertexAttribArray(this.positionLocation);
        // A stride of 8 is two floats of four bytes each, matching the component count of 2.
        GLES20.glVertexAttribPointer(this.positionLocation, 2, GLES20.GL_FLOAT, false, 8, GlBuffers.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.texCoordLocation);
        GLES20.glVertexAttribPointer(this.texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, GlBuffers.textureCoordBuffer);
        int i = 5; //GL_TRIANGLE_STRIP;
        // Four vertices starting at offset 0 make the two triangles of the quad.
        GLES20.glDrawArrays(i, 0, 4);
        GLES20.glDisableVertexAttribArray(this.positionLocation);
        GLES20.glDisableVertexAttribArray(this.texCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
        // An error is only logged, and draw still returns normally.
        int error = GLES20.glGetError();
        if (error != 0) {
            MessageHelper.logInt("error code=", error, "LutFilter");
        }
    }
}
