/*
 * Draws a textured full-screen quad with its own shader program. The constructor looks up
 * attribute and uniform locations and builds the position and texture-coordinate buffers once.
 * draw then clears the target, binds the texture to unit 0, uploads both matrices and draws a
 * four-vertex triangle strip. Afterwards draw disables the attributes and unbinds the texture and
 * program.
 */
package app.blur;

import android.opengl.GLES20;

import app.filter5.ShaderProgram;

import egl.GlResources;

import app.render4.TextureBinder;

import java.nio.FloatBuffer;

public final class QuadRenderer extends ShaderProgram {
  public final int positionLocation;
  public final int texCoordLocation;
  public final int texMatrixLocation;
  public final int vertexMatrixLocation;
  public final int textureLocation;
  public final float[] clearColor;
  public final FloatBuffer vertexBuffer;
  public final FloatBuffer texCoordBuffer;
  public float[] texCoords;

  public QuadRenderer() {
    super(2131820830, 2131820775);
    texCoords =
        new float[] {0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F};
    clearColor = new float[] {0.0F, 0.0F, 0.0F, 0.0F};
    positionLocation = GLES20.glGetAttribLocation(programHandle, "position");
    texCoordLocation = GLES20.glGetAttribLocation(programHandle, "texCoord");
    texMatrixLocation = GLES20.glGetUniformLocation(programHandle, "texMatrix");
    vertexMatrixLocation =
        GLES20.glGetUniformLocation(programHandle, "vertexMatrix");
    textureLocation = GLES20.glGetUniformLocation(programHandle, "texture");
    vertexBuffer = GlResources.createFloatBuffer(new float[] {-1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F});
    texCoordBuffer = GlResources.createFloatBuffer(texCoords);
  }

  public final void draw(int textureId, float[] vertexMatrix, float[] texMatrix) {
    // A null matrix means no transform, so the identity matrix is used in its place.
    if (texMatrix == null) {
      texMatrix = GlResources.IDENTITY_MATRIX;
    }
    if (vertexMatrix == null) {
      vertexMatrix = GlResources.IDENTITY_MATRIX;
    }
    GLES20.glClearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3]);
    // Clearing to transparent black first leaves any area the quad does not cover empty.
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    // Texture goes on unit 0 (GL_TEXTURE0), matching the sampler value set next.
    TextureBinder.bindTexture(programHandle, GLES20.GL_TEXTURE0, GLES20.GL_TEXTURE_2D, textureId);
    GLES20.glUniform1i(textureLocation, 0);
    GLES20.glUniformMatrix4fv(texMatrixLocation, 1, false, texMatrix, 0);
    GLES20.glUniformMatrix4fv(vertexMatrixLocation, 1, false, vertexMatrix, 0);
    vertexBuffer.position(0);
    GLES20.glEnableVertexAttribArray(positionLocation);
    // Two floats per vertex with an 8-byte stride, so the buffer holds tightly packed x,y pairs.
    GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
    texCoordBuffer.position(0);
    GLES20.glEnableVertexAttribArray(texCoordLocation);
    GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    GLES20.glDisableVertexAttribArray(positionLocation);
    GLES20.glDisableVertexAttribArray(texCoordLocation);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    GLES20.glUseProgram(0);
    // Reads and clears any pending GL error flag without acting on it, so later error checks don't
    // report errors left by this draw.
    GLES20.glGetError();
  }
}
