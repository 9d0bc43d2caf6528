/*
 * Compiles a vertex and fragment shader pair and draws one full-screen quad with it. The
 * constructor builds the vertex, texture and identity-matrix buffers, creates the program and
 * looks up uniform and attribute locations by fixed names. draw clears to clearColor, binds the
 * program, uploads both matrices, binds the attributes and draws a four-vertex triangle strip. It
 * then disables the attributes and unbinds the program. All GL calls need a current GL context on
 * the calling thread.
 */
package app.gl;

import android.opengl.GLES20;
import android.opengl.Matrix;

import app.gl2.GlBuffers;
import release.Releasable;

import java.io.Serializable;
import java.nio.FloatBuffer;

public class ShaderProgram implements Releasable {

    /**
     * Pairs are in the same order as the vertex corners, so the i-th pair maps onto the i-th
     * vertex. The top-left vertex (-1,1) samples (0,1), and the bottom-right vertex (1,-1) samples
     * (1,0).
     */
    public static final float[] TEXTURE_COORDS = {
            0.0f, 1.0f,  // 左下
            1.0f, 1.0f,  // 右下
            0.0f, 0.0f,  // 左上
            1.0f, 0.0f   // 右上
    };

    /**
     * This is the static array itself, not a copy, so changing it affects every instance and
     * TEXTURE_COORDS.
     */
    public final float[] textureCoords = TEXTURE_COORDS;

    // 顶点坐标（全屏四边形）
    public final FloatBuffer vertexBuffer;
    public final FloatBuffer textureBuffer;

    public final FloatBuffer vertexMatrixBuffer;
    public final FloatBuffer textureMatrixBuffer;

    public int program = 0;

    // OpenGL uniform位置
    public final int vertexMatrixLoc;
    public final int textureMatrixLoc;
    // 属性位置
    public final int positionLoc;
    public final int textureCoordLoc;
    public final int textureCoord2Loc;


    public final float[] clearColor = new float[]{0F, 0F, 0F, 0F};


    public ShaderProgram(String vertex, String fragment) {
        // Corner order top-left, top-right, bottom-left, bottom-right lets a four-vertex triangle
        // strip cover the whole clip space as two triangles.
        vertexBuffer = GlBuffers.createFloatBuffer(new float[]{
                -1.0f, 1.0f,   // 左上
                1.0f, 1.0f,   // 右上
                -1.0f, -1.0f,   // 左下
                1.0f, -1.0f    // 右下
        });
        textureBuffer = GlBuffers.createFloatBuffer(textureCoords);

        // Identity by default, so positions and texture coordinates pass through unchanged unless
        // these buffers are overwritten.
        float[] identityMatrix = new float[16];
        Matrix.setIdentityM(identityMatrix, 0);
        vertexMatrixBuffer = GlBuffers.createFloatBuffer(identityMatrix);

        identityMatrix = new float[16];
        Matrix.setIdentityM(identityMatrix, 0);
        textureMatrixBuffer = GlBuffers.createFloatBuffer(identityMatrix);

        if (program == 0) {
            program = GlBuffers.createProgram(vertex, fragment);
        }

        // By the GL rules, a name the shaders lack gives location -1, and uniform calls on -1 are
        // silently ignored.
        vertexMatrixLoc = GLES20.glGetUniformLocation(program, "vertexMatrix");
        textureMatrixLoc = GLES20.glGetUniformLocation(program, "textureMatrix");

        positionLoc = GLES20.glGetAttribLocation(program, "position");
        textureCoordLoc = GLES20.glGetAttribLocation(program, "aTextureCoord");
        // Optional second coordinate attribute; draw binds it only when the location is not -1.
        textureCoord2Loc = GLES20.glGetAttribLocation(program, "aTextureCoord2");
    }

    /**
     * The type code picks the GL call, and the location is looked up by name on every call. "1f"
     * needs a Float and "1i" an Integer; the other codes need a float[]. "1fv" uploads the whole
     * array, so float[]{0.1f,0.2f,0.3f} sets three floats. "2fv" and "3fv" upload one vector. An
     * unknown code does nothing. GL applies uniforms to the program in use, so this needs
     * glUseProgram(program) active.
     */
    public final void setUniform(String name, String type, Serializable value) {
        switch (type) {
            case "1f": {
                int loc = GLES20.glGetUniformLocation(program, name);
                // The cast unboxes a Float; any other boxed type throws ClassCastException.
                GLES20.glUniform1f(loc, (float) value);
                break;
            }
            case "1i": {
                int loc = GLES20.glGetUniformLocation(program, name);
                GLES20.glUniform1i(loc, (int) value);
                break;
            }
            case "2f": {
                int loc = GLES20.glGetUniformLocation(program, name);
                float[] valArray = (float[]) value;
                GLES20.glUniform2f(loc, valArray[0], valArray[1]);
                break;
            }
            case "3f": {
                int loc = GLES20.glGetUniformLocation(program, name);
                float[] valArray = (float[]) value;
                GLES20.glUniform3f(loc, valArray[0], valArray[1], valArray[2]);
                break;
            }
            case "4f": {
                int loc = GLES20.glGetUniformLocation(program, name);
                float[] valArray = (float[]) value;
                GLES20.glUniform4f(loc, valArray[0], valArray[1], valArray[2], valArray[3]);
                break;
            }
            case "1fv": {
                int loc = GLES20.glGetUniformLocation(program, name);
                float[] valArray = (float[]) value;
                GLES20.glUniform1fv(loc, valArray.length, valArray, 0);
                break;
            }
            case "2fv": {
                int loc = GLES20.glGetUniformLocation(program, name);
                float[] valArray = (float[]) value;
                GLES20.glUniform2fv(loc, 1, valArray, 0);
                break;
            }
            case "3fv": {
                int loc = GLES20.glGetUniformLocation(program, name);
                float[] valArray = (float[]) value;
                GLES20.glUniform3fv(loc, 1, valArray, 0);
                break;
            }
        }
    }

    /**
     * Clears the whole color buffer, so anything drawn earlier into the same target is erased.
     */
    public final void draw() {

        GLES20.glClearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3]);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        GLES20.glUseProgram(program);

        // Buffer positions are reset so GL reads each buffer from its first element.
        vertexMatrixBuffer.position(0);
        GLES20.glUniformMatrix4fv(vertexMatrixLoc, 1, false, vertexMatrixBuffer);
        textureMatrixBuffer.position(0);
        GLES20.glUniformMatrix4fv(textureMatrixLoc, 1, false, textureMatrixBuffer);

        vertexBuffer.position(0);
        // A stride of 8 bytes is two 4-byte floats per vertex, with no padding between vertices.
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(textureCoordLoc, 2, GLES20.GL_FLOAT, false, 8, textureBuffer);
        if (textureCoord2Loc != -1) {
            // A new buffer is built from the same array on each draw, so aTextureCoord2 receives
            // the same coordinates as aTextureCoord.
            GLES20.glVertexAttribPointer(textureCoord2Loc, 2, GLES20.GL_FLOAT, false, 8, GlBuffers.createFloatBuffer(textureCoords));
        }

        GLES20.glEnableVertexAttribArray(positionLoc);
        GLES20.glEnableVertexAttribArray(textureCoordLoc);
        if (textureCoord2Loc != -1) {
            GLES20.glEnableVertexAttribArray(textureCoord2Loc);
        }

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Attributes are disabled again so later draws with other programs do not inherit enabled
        // arrays.
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(textureCoordLoc);
        if (textureCoord2Loc != -1) {
            GLES20.glDisableVertexAttribArray(textureCoord2Loc);
        }

        GLES20.glUseProgram(0);
    }

    /**
     * Deletes the GL program and resets the handle to 0; it must run with the same context
     * current.
     */
    @Override
    public final void release() {
        GLES20.glDeleteProgram(program);
        program = 0;
    }


}
