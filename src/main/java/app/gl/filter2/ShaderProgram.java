/*
 * Compiles a vertex and fragment shader pair and draws a full-screen quad with it. It holds the
 * quad's coordinates in arrays and float buffers, plus the program's uniform and attribute
 * handles. init builds the buffers and links the program once. setUniform and bindTexture write to
 * the current program, so callers make it current first, as the subclasses' draw helpers do; draw
 * then uploads the matrices and coordinates and renders. updateCoords swaps in new geometry, and
 * release deletes the program.
 */
package app.gl.filter2;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import gl.GlHelper;

import java.io.Serializable;
import java.nio.FloatBuffer;

public class ShaderProgram {
    public float[] vertexCoords;
    public float[] texCoords;
    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;
    public FloatBuffer vertexMatrixBuffer;
    public FloatBuffer textureMatrixBuffer;

    /**
     * Zero means no linked program; init links one only while it is zero, and release sets it back
     * to zero.
     */
    public int programId = 0;
    /**
     * Stays -1 when the shader has no such uniform, and draw then skips the matching matrix
     * upload.
     */
    public int vertexMatrixHandle = -1;
    public int textureMatrixHandle = -1;
    public int positionHandle;
    public int textureCoordHandle;

    public ShaderProgram(String vertexShader, String fragmentShader) {
        init(vertexShader, fragmentShader);
    }

    public static String loadShaderFromAsset(String assetName) {
        // Assets are read under the tmp folder, so a name n becomes the path tmp/n.
        String path = "tmp/".concat(assetName);
        // only reads the field, which makes sure GlUtil is initialized
        FloatBuffer quadBuffer = app.beauty.render.GlUtil.VERTEX_BUFFER;
        String result = EncryptShaderUtil.instance.getShaderStringFromAsset(path);
        return  result;
    }

    public final void setUniform(String name, String type, Serializable value) {
        // The type string chooses the GL call and how value is cast: 1f needs a Float, 1i an
        // Integer, and the rest a float array. A wrong type throws ClassCastException, and an
        // unknown type string does nothing. The uniform location is looked up on every call.
        switch (type) {
            case "1f":
                GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, name), (Float) value);
                break;
            case "1i":
                GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, name), (Integer) value);
                break;
            case "2f":
                GLES20.glUniform2f(
                        GLES20.glGetUniformLocation(programId, name),
                        ((float[]) value)[0],
                        ((float[]) value)[1]);
                break;
            case "3f":
                GLES20.glUniform3f(
                        GLES20.glGetUniformLocation(programId, name),
                        ((float[]) value)[0],
                        ((float[]) value)[1],
                        ((float[]) value)[2]);
                break;
            case "4f":
                GLES20.glUniform4f(
                        GLES20.glGetUniformLocation(programId, name),
                        ((float[]) value)[0],
                        ((float[]) value)[1],
                        ((float[]) value)[2],
                        ((float[]) value)[3]);
                break;
            case "1fv":
                GLES20.glUniform1fv(GLES20.glGetUniformLocation(programId, name),
                        ((float[]) value).length,
                        (float[]) value,
                        0);
                break;
            case "2fv":
                // The count is the array length divided by the vector size, so a 6-float array
                // sent as 2fv uploads 3 vec2 values, and a 7th float would be ignored.
                GLES20.glUniform2fv(GLES20.glGetUniformLocation(programId, name),
                        ((float[]) value).length / 2,
                        (float[]) value,
                        0);
                break;
            case "3fv":
                GLES20.glUniform3fv(GLES20.glGetUniformLocation(programId, name),
                        ((float[]) value).length / 3,
                        (float[]) value,
                        0);
                break;
            case "4fv":
                GLES20.glUniform4fv(GLES20.glGetUniformLocation(programId, name),
                        ((float[]) value).length / 4,
                        (float[]) value,
                        0);
                break;
            case "3mfv":
                GLES20.glUniformMatrix3fv(GLES20.glGetUniformLocation(programId, name), 1, false, (float[]) value, 0);
                break;
            default:
        }
    }

    public void bindTexture(int textureId, int index, String name) {
        int textureHandle = GLES20.glGetUniformLocation(programId, name);
        // Activates texture unit GL_TEXTURE0 plus index before binding, then points the sampler at
        // that same unit number; for example, index 1 binds to unit 1 and sets the sampler to 1.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + index);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureHandle, index);
    }

    public final void draw() {
        // Clears the bound framebuffer to transparent before drawing, so any earlier content is
        // lost.
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(programId);
        if (vertexMatrixHandle != -1) {
            // Buffers are rewound because GL reads them from their current position.
            vertexMatrixBuffer.position(0);
            GLES20.glUniformMatrix4fv(vertexMatrixHandle, 1, false, vertexMatrixBuffer);
        }
        if (textureMatrixHandle != -1) {
            textureMatrixBuffer.position(0);
            GLES20.glUniformMatrix4fv(textureMatrixHandle, 1, false, textureMatrixBuffer);
        }

        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 2 * 4, vertexBuffer);
        texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, 2 * 4, texCoordBuffer);

        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glEnableVertexAttribArray(textureCoordHandle);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureCoordHandle);
        // Attribute arrays are disabled and program 0 is made current afterwards, so the next
        // caller must make its own program current.
        GLES20.glUseProgram(0);
    }

    public final void init(String vertexShader, String fragmentShader) {
        // Four corners in strip order: top-left, top-right, bottom-left, bottom-right. The texture
        // coordinates give clip-space y 1 the texture y 1.
        vertexCoords = new float[]{-1, 1, 1, 1, -1, -1, 1, -1};
        vertexBuffer = GlHelper.createFloatBuffer(vertexCoords);
        texCoords = new float[]{0, 1, 1, 1, 0, 0, 1, 0};
        texCoordBuffer = GlHelper.createFloatBuffer(texCoords);
        vertexMatrixBuffer = GlHelper.createFloatBuffer(GlHelper.createMatrix());
        textureMatrixBuffer = GlHelper.createFloatBuffer(GlHelper.createMatrix());
        if (programId == 0) {
            programId = GlHelper.createProgram(vertexShader, fragmentShader);
        }

        GLES20.glUseProgram(programId);
        vertexMatrixHandle = GLES20.glGetUniformLocation(programId, "vertexMatrix");
        textureMatrixHandle = GLES20.glGetUniformLocation(programId, "textureMatrix");
        positionHandle = GLES20.glGetAttribLocation(programId, "position");
        textureCoordHandle = GLES20.glGetAttribLocation(programId, "aTextureCoord");
    }

    public void release() {
        GLES20.glDeleteProgram(programId);
        programId = 0;
    }

    /**
     * draw always reads four vertices of two floats each, so each array should hold eight floats;
     * the arrays are kept by reference, not copied.
     */
    public void updateCoords(float[] vertices, float[] textureCoords) {
        // A different length gets a new buffer; the same length reuses the existing one, resetting
        // it with clear, copying the values in and rewinding to 0.
        if (vertexCoords.length != vertices.length) {
            vertexCoords = vertices;
            vertexBuffer = GlHelper.createFloatBuffer(vertices);
        } else {
            vertexCoords = vertices;
            vertexBuffer.clear();
            vertexBuffer.put(vertices).position(0);
        }

        if (texCoords.length != textureCoords.length) {
            texCoords = textureCoords;
            texCoordBuffer = GlHelper.createFloatBuffer(textureCoords);
        } else {
            texCoords = textureCoords;
            texCoordBuffer.clear();
            texCoordBuffer.put(textureCoords).position(0);
        }
    }


}
