/*
 * Draws one texture into the currently bound target through a fixed vertex shader and a fragment
 * shader read from a raw resource, passing the target size and a constant strength of 0.2. The
 * program is compiled lazily on the first draw and its locations cached, so draw must run with a
 * current GL context. Each draw clears the target to transparent black, binds the texture to unit
 * 0, uploads identity matrices and draws a full quad with flipped texture coordinates.
 */
package gl.filter;

import android.opengl.GLES20;

import gl.util.GlUtil;

import com.weltetec.depthEditor.R;
import com.prilaren.utils.EncryptShaderUtil;

public final class StrengthShaderProgram {
    /**
     * Transforms 2D positions by uVertexMatrix and texture coordinates by uTextureMatrix; draw
     * sets both to identity.
     */
    public final String vertexShader = "attribute vec2 position;\n" +
            "attribute vec2 inputTextureCoordinate;\n" +
            "\n" +
            "uniform mat4 uVertexMatrix;\n" +
            "uniform mat4 uTextureMatrix;\n" +
            "\n" +
            "varying vec2 textureCoordinate;\n" +
            "\n" +
            "void main() {\n" +
            "    gl_Position = uVertexMatrix * vec4(position, 0.0, 1.0);\n" +
            "    textureCoordinate = (uTextureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;\n" +
            "}";
    public final String fragmentShader;

    /**
     * -1 means not yet compiled; draw compiles when it sees this value.
     */
    public int program = -1;
    public int inputTextureLoc;
    public int texCoordLoc;
    public int vertexMatrixLoc;
    public int textureMatrixLoc;
    public int sizeLoc;
    public int strengthLoc;
    public int positionLoc;


    public StrengthShaderProgram() {
        this.fragmentShader = EncryptShaderUtil.instance.getShaderStringFromRaw(R.raw.blend_pink_frag);
    }

    /**
     * Constant, uploaded on every draw.
     */
    public final float strength = 0.2f;

    public final void draw(int texture, int width, int height) {
        if (this.program == -1) {
            try {
                // Any RuntimeException from the check is printed and swallowed, so a pending GL
                // error does not stop compilation.
                GlUtil.checkGlError("11111");
            } catch (RuntimeException e) {
                e.printStackTrace();
            }

            this.program = GlUtil.createProgram(this.vertexShader, this.fragmentShader);

            try {
                GlUtil.checkGlError("11111");
            } catch (RuntimeException e) {
                e.printStackTrace();
            }

            this.positionLoc = GLES20.glGetAttribLocation(this.program, "position");
            this.texCoordLoc = GLES20.glGetAttribLocation(this.program, "inputTextureCoordinate");
            this.textureMatrixLoc = GLES20.glGetUniformLocation(this.program, "uTextureMatrix");
            this.vertexMatrixLoc = GLES20.glGetUniformLocation(this.program, "uVertexMatrix");
            this.inputTextureLoc = GLES20.glGetUniformLocation(this.program, "inputImageTexture");
            GLES20.glGetUniformLocation(this.program, "inputImageTexture2");
            this.sizeLoc = GLES20.glGetUniformLocation(this.program, "size");
            this.strengthLoc = GLES20.glGetUniformLocation(this.program, "strength");
        }

        GLES20.glUseProgram(this.program);
        // The int width and height are passed as floats to the size uniform.
        GLES20.glUniform2f(this.sizeLoc, width, height);
        GLES20.glUniform1f(this.strengthLoc, this.strength);
        float[] matrix = GlUtil.identityMatrix;
        // Clearing first discards whatever the bound target held, leaving transparent black
        // outside what the quad covers.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(this.inputTextureLoc, 0);
        GLES20.glUniformMatrix4fv(this.textureMatrixLoc, 1, false, matrix, 0);
        GLES20.glUniformMatrix4fv(this.vertexMatrixLoc, 1, false, matrix, 0);
        GLES20.glEnableVertexAttribArray(this.positionLoc);
        // Stride 8 bytes is 2 floats of 4 bytes; new buffers are built from vertices2D on every
        // draw.
        GLES20.glVertexAttribPointer(this.positionLoc, 2, GLES20.GL_FLOAT, false, 8, GlUtil.toFloatBuffer(GlUtil.vertices2D));
        GLES20.glEnableVertexAttribArray(this.texCoordLoc);
        // Uses flippedTextureCoords rather than textureCoords.
        GLES20.glVertexAttribPointer(this.texCoordLoc, 2, GLES20.GL_FLOAT, false, 8, GlUtil.toFloatBuffer(GlUtil.flippedTextureCoords));
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(this.positionLoc);
        GLES20.glDisableVertexAttribArray(this.texCoordLoc);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }
}
