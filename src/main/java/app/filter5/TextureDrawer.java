/*
 * Draws a full-screen quad that samples two textures, using one shader program loaded from
 * encrypted assets. The constructor links the program through ShaderProgram and caches every
 * attribute and uniform location. drawTextures clears the current target and binds the first
 * texture to unit 0 and the second to unit 1. It then sets flip and both matrices, draws, disables
 * the attributes and unbinds the program.
 */
package app.filter5;

import android.opengl.GLES20;
import app.shader.asset.EncryptedAssetLoader;
import gl.util.GlUtil;

import java.nio.FloatBuffer;

public final class TextureDrawer extends ShaderProgram {

    public final int positionLoc;
    public final int texCoordLoc;
    public final int texMatrixLoc;
    public final int vertexMatrixLoc;
    public final int textureLoc;
    public final int flipLoc;
    /**
     * Sent as the float uniform flip: 1.0 when true, 0.0 when false.
     */
    public boolean flipped;
    public final int texture2Loc;

    public TextureDrawer() {
        super(EncryptedAssetLoader.loadShaderAsset("03b936bc36d19ddc6377186cda1fad87"), EncryptedAssetLoader.loadShaderAsset("7121935f055b2426d9f9c4866e95f517"));
        this.positionLoc = GLES20.glGetAttribLocation(this.programHandle, "position");
        this.texCoordLoc = GLES20.glGetAttribLocation(this.programHandle, "texCoord");
        this.texMatrixLoc = GLES20.glGetUniformLocation(this.programHandle, "texMatrix");
        this.vertexMatrixLoc = GLES20.glGetUniformLocation(this.programHandle, "vertexMatrix");
        this.textureLoc = GLES20.glGetUniformLocation(this.programHandle, "texture");
        this.texture2Loc = GLES20.glGetUniformLocation(this.programHandle, "texture2");
        this.flipLoc = GLES20.glGetUniformLocation(this.programHandle, "flip");
        this.flipped = false;
    }

    public final void drawTextures(int firstTexture, int secondTexture) {
        float[] matrix = GlUtil.DEFAULT_MATRIX;
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(this.programHandle);
        float flip = this.flipped ? 1.0F : 0.0F;
        GLES20.glUniform1f(this.flipLoc, flip);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, firstTexture);
        GLES20.glUniform1i(this.textureLoc, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, secondTexture);
        GLES20.glUniform1i(this.texture2Loc, 1);
        // The same default matrix serves as both the texture matrix and the vertex matrix.
        GLES20.glUniformMatrix4fv(this.texMatrixLoc, 1, false, matrix, 0);
        GLES20.glUniformMatrix4fv(this.vertexMatrixLoc, 1, false, matrix, 0);
        int position = this.positionLoc;
        GLES20.glEnableVertexAttribArray(position);
        FloatBuffer vertexBuffer = GlUtil.VERTEX_BUFFER;
        // A stride of 8 is two floats of four bytes each, matching the two components per vertex.
        GLES20.glVertexAttribPointer(this.positionLoc, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        int texCoord = this.texCoordLoc;
        GLES20.glEnableVertexAttribArray(texCoord);
        FloatBuffer texCoordBuffer = GlUtil.TEXTURE_COORD_BUFFER;
        GLES20.glVertexAttribPointer(this.texCoordLoc, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
        // Unit 1 is still the active unit here, so only the second texture's binding is cleared.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

}
