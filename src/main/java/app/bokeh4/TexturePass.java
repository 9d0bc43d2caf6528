/*
 * Draws a texture onto a full-screen quad with a program built from two raw shader resources,
 * passing GlUtil.defaultMatrix as both the texture matrix and the vertex matrix. The constructor
 * compiles the program and caches its locations. draw may be called repeatedly, and release
 * deletes the program once and sets it to 0.
 */
package app.bokeh4;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import java.nio.FloatBuffer;

import gl.util.GlUtil;
import app.render4.TextureBinder;

public final class TexturePass {
    /**
     * Starts at -1, but the constructor always replaces it with the createProgram result. A value
     * of 0 afterwards means the program was released.
     */
    public int program = -1;

    public final int positionLoc;
    public final int textureLoc;
    public final int texCoordLoc;
    public final int texMatrixLoc;
    public final int vertexMatrixLoc;

    public TexturePass() {

        final String vertex = EncryptShaderUtil.instance.getShaderStringFromRaw(2131820617); // 顶点着色器
        final String fragment = EncryptShaderUtil.instance.getShaderStringFromRaw(2131820616); // 片元着色器
        program = GlUtil.createProgram(vertex, fragment);
        positionLoc = GLES20.glGetAttribLocation(program, "position");
        texCoordLoc = GLES20.glGetAttribLocation(program, "texCoord");
        texMatrixLoc = GLES20.glGetUniformLocation(program, "texMatrix");
        vertexMatrixLoc = GLES20.glGetUniformLocation(program, "vertexMatrix");
        textureLoc = GLES20.glGetUniformLocation(program, "texture");
    }

    public final void draw(final int texture) {
        final FloatBuffer vertexBuffer = GlUtil.vertexBuffer;
        final FloatBuffer texCoordBuffer = GlUtil.texCoordBuffer;
        // One shared matrix fills both uniforms, so any change to GlUtil.defaultMatrix affects the
        // texture and vertex transforms alike.
        final float[] matrix = GlUtil.defaultMatrix;

        final int x = 0;
        int index = 0;
        final int target = GLES20.GL_TEXTURE_2D;

        TextureBinder.bindTexture(program, index + GLES20.GL_TEXTURE0, target, texture);

        GLES20.glUniform1i(textureLoc, x);

        GLES20.glUniformMatrix4fv(texMatrixLoc, 1, false, matrix, 0);

        GLES20.glUniformMatrix4fv(vertexMatrixLoc, 1, false, matrix, 0);

        GLES20.glEnableVertexAttribArray(positionLoc);
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);

        GLES20.glEnableVertexAttribArray(texCoordLoc);
        GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(texCoordLoc);

        GLES20.glBindTexture(target, 0);
        GLES20.glUseProgram(0);
    }

    public final void release() {
        // Makes a second release a no-op, and also skips deletion when createProgram yielded 0.
        if (program == 0) return;
        GLES20.glDeleteProgram(program);
        program = 0;
    }
}
