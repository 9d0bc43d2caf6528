/*
 * Base class for single-pass filters that draw a four-vertex triangle strip through a vertex
 * matrix and a texture matrix. initProgram creates default full-screen quad and texture coordinate
 * buffers plus identity matrices, compiles the program if none exists yet and caches attribute and
 * uniform locations. draw clears the target, uses the program and runs the onPreDraw hook where
 * subclasses set uniforms and textures. It then uploads the matrices and attributes and draws.
 * setUniform and bindTexture look up locations by name on every call and only take effect while
 * this program is current. updateCoordinates swaps in new vertex and texture data, reusing the
 * buffers when the lengths match.
 */
package app.filter5;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import egl.GlResources;

public class ShaderFilter {
    public float[] textureCoords;
    public FloatBuffer textureBuffer;
    public FloatBuffer vertexBuffer;
    public FloatBuffer vertexMatrixBuffer;
    public float[] vertexCoords;
    public int positionLocation;
    /**
     * 0 means no program: initProgram compiles only while it is 0, and release resets it to 0.
     */
    public int programHandle = 0;
    public int texCoordLocation;
    /**
     * Optional second texture coordinate attribute; it is -1 when the shader has no
     * inputTextureCoordinate2, and draw then skips it.
     */
    public int texCoordLocation2;
    public int textureMatrixLocation;
    public FloatBuffer textureMatrixBuffer;
    public int vertexMatrixLocation;

    public ShaderFilter() {
        initProgram("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
                "precision highp float;\nvarying vec2 textureCoordinate;uniform sampler2D inputImageTexture;void main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
    }

    public ShaderFilter(String vertexShader, String fragShader) {
        super();
        initProgram(vertexShader, fragShader);
    }

    /**
     * Each resource id is read into shader source text, then passed to the String constructor.
     */
    public ShaderFilter(int vertex, int Filter) {
        this(GlResources.readShaderSource(vertex), GlResources.readShaderSource(Filter));
    }

    /**
     * The type string selects the glUniform call. "1f" needs a Float and "1i" an Integer, while
     * all other types need a float[] with at least as many elements as the suffix names. Any other
     * type string matches no case and does nothing. A name the shader lacks gives location -1, and
     * GL ignores uniform calls on -1.
     */
    public final void setUniform(String Name, String type, Object val) {
        int idx;
        switch (type) {
            case "1f":
                idx = GLES20.glGetUniformLocation(programHandle, Name);
                GLES20.glUniform1f(idx, (float) val);
                break;
            case "1i":
                idx = GLES20.glGetUniformLocation(programHandle, Name);
                GLES20.glUniform1i(idx, (int) val);
                break;
            case "2f":
                idx = GLES20.glGetUniformLocation(programHandle, Name);
                GLES20.glUniform2f(idx, ((float[]) val)[0], ((float[]) val)[1]);
                break;
            case "3f":
                idx = GLES20.glGetUniformLocation(programHandle, Name);
                GLES20.glUniform3f(idx, ((float[]) val)[0], ((float[]) val)[1], ((float[]) val)[2]);
                break;
            case "4f":
                idx = GLES20.glGetUniformLocation(programHandle, Name);
                GLES20.glUniform4f(idx, ((float[]) val)[0], ((float[]) val)[1], ((float[]) val)[2],
                        ((float[]) val)[3]);
                break;
            case "fv2m":
                idx = GLES20.glGetUniformLocation(programHandle, Name);
                GLES20.glUniformMatrix2fv(idx, 1, false, ((float[]) val), 0);
                break;
            case "fv4m":
                idx = GLES20.glGetUniformLocation(programHandle, Name);
                GLES20.glUniformMatrix4fv(idx, 1, false, ((float[]) val), 0);
                break;
            case "1fv":
                idx = GLES20.glGetUniformLocation(programHandle, Name);
                float[] f1 = (float[]) val;
                // The vector variants derive their count from the array length; for example, "2fv"
                // with six floats sets three vec2 values, and any leftover floats beyond a whole
                // multiple are not sent.
                GLES20.glUniform1fv(idx, f1.length, f1, 0);
                break;
            case "2fv":
                idx = GLES20.glGetUniformLocation(programHandle, Name);
                float[] f2 = (float[]) val;
                GLES20.glUniform2fv(idx, (f2.length / 2), f2, 0);
                break;
            case "3fv":
                idx = GLES20.glGetUniformLocation(programHandle, Name);
                float[] f3 = (float[]) val;
                GLES20.glUniform3fv(idx, (f3.length / 3), f3, 0);
                break;
            case "4fv":
                idx = GLES20.glGetUniformLocation(programHandle, Name);
                float[] f4 = (float[]) val;
                GLES20.glUniform4fv(idx, (f4.length / 4), f4, 0);
                break;
        }
    }

    /**
     * The sampler uniform receives the unit number, not the GL_TEXTURE constant; for example, unit
     * 1 activates GL_TEXTURE1 and sets the uniform to 1.
     */
    public final void bindTexture(int texture, int textureUnit, String textureName) {
        final int texLoc = GLES20.glGetUniformLocation(programHandle, textureName);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(texLoc, textureUnit);
    }

    /**
     * Same binding as bindTexture, plus linear filtering and clamp-to-edge wrapping. These
     * parameters are stored on the texture object, so they stay in effect for later users of that
     * texture.
     */
    public final void bindTextureWithParams(String textureName, int texture, int textureUnit) {
        final int texLoc = GLES20.glGetUniformLocation(programHandle, textureName);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(texLoc, textureUnit);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // The enum value is passed through glTexParameterf as a float; it fits exactly, so GL
        // receives the same value.
        float m = GLES20.GL_CLAMP_TO_EDGE;
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, m);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, m);
    }

    public final void draw() {
        // A zero-filled array, so the clear color is transparent black.
        float[] color = new float[4];
        GLES20.glClearColor(color[0], color[1], color[2], color[3]);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        useProgram();
        // The hook runs after useProgram, so the uniform and texture calls a subclass makes there
        // apply to this program.
        onPreDraw();
        // GL reads client buffers from their current position, so each buffer is rewound before
        // its upload.
        vertexMatrixBuffer.position(0);
        if (vertexMatrixLocation != -1) {
            GLES20.glUniformMatrix4fv(vertexMatrixLocation, 1, false, vertexMatrixBuffer);
        }

        textureMatrixBuffer.position(0);
        if (textureMatrixLocation != -1) {
            GLES20.glUniformMatrix4fv(textureMatrixLocation, 1, false, textureMatrixBuffer);
        }

        vertexBuffer.position(0);
        // A stride of 8 bytes means two tightly packed floats per vertex.
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);

        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, textureBuffer);

        textureBuffer.position(0);
        if (texCoordLocation2 != -1) {
            textureBuffer.position(0);
            // The same texture coordinates feed the second attribute when the shader declares it.
            GLES20.glVertexAttribPointer(texCoordLocation2, 2, GLES20.GL_FLOAT, false, 8, textureBuffer);
        }
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        if (texCoordLocation2 != -1) {
            GLES20.glEnableVertexAttribArray(texCoordLocation2);
        }
        // Only four vertices are drawn, even if updateCoordinates supplied longer arrays.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        if (texCoordLocation2 != -1) {
            GLES20.glDisableVertexAttribArray(texCoordLocation2);
        }

        GLES20.glUseProgram(0);
    }

    /**
     * Called at the end of initProgram; any name the shader lacks yields -1.
     */
    public void getLocations() {
        vertexMatrixLocation = GLES20.glGetUniformLocation(programHandle, "vertexMatrix");
        textureMatrixLocation = GLES20.glGetUniformLocation(programHandle, "textureMatrix");
        positionLocation = GLES20.glGetAttribLocation(programHandle, "position");
        texCoordLocation = GLES20.glGetAttribLocation(programHandle, "inputTextureCoordinate");
        texCoordLocation2 = GLES20.glGetAttribLocation(programHandle, "inputTextureCoordinate2");
    }

    public void onPreDraw() {
    }


    /**
     * This runs from the superclass constructor, before subclass field initializers and instance
     * initializers, so subclass fields are still default values at this point.
     */
    public void initProgram(String vertexShader, String fragmentShader) {
        vertexBuffer = GlResources.createFloatBuffer(vertexCoords = new float[]{
                -1.0f, 1.0f,
                1.0f, 1.0f,
                -1.0f, -1.0f,
                1.0f, -1.0f
        });

        // (0,1) pairs with the top-left vertex (-1,1), so the image is drawn upright.
        textureBuffer = GlResources.createFloatBuffer(textureCoords = new float[]{
                0.0f, 1.0f,
                1.0f, 1.0f,
                0.0f, 0.0f,
                1.0f, 0.0f
        });

        // Both matrices start as identity, so draw passes positions and texture coordinates
        // through unchanged until new values are written into these buffers.
        vertexMatrixBuffer = GlResources.createFloatBuffer(GlResources.IDENTITY_MATRIX.clone());
        textureMatrixBuffer = GlResources.createFloatBuffer(GlResources.IDENTITY_MATRIX.clone());

        if (programHandle == 0) {
            programHandle = GlResources.createProgram(vertexShader, fragmentShader);
        }
        getLocations();
    }

    public void release() {
        // There is no guard here; after a first release the handle is 0, and GL ignores
        // glDeleteProgram(0).
        GLES20.glDeleteProgram(programHandle);
        programHandle = 0;
    }

    /**
     * When the new array has the same length, the existing buffer is cleared, refilled and
     * rewound; otherwise a new buffer is created. For example, eight floats into an eight-float
     * buffer reuse it, while twelve floats allocate a new one. The caller's arrays are stored by
     * reference, so later edits to them are not uploaded until the next call.
     */
    public void updateCoordinates(float[] pos, float[] tex) {
        if (vertexCoords.length != pos.length) {
            vertexCoords = pos;
            vertexBuffer = GlResources.createFloatBuffer(vertexCoords);
        } else {
            vertexCoords = pos;
            vertexBuffer.clear();
            vertexBuffer.put(vertexCoords).position(0);

        }

        if (textureCoords.length != tex.length) {
            textureCoords = tex;
            textureBuffer = GlResources.createFloatBuffer(textureCoords);
        } else {
            textureCoords = tex;
            textureBuffer.clear();
            textureBuffer.put(textureCoords).position(0);
        }
    }

    public final void useProgram() {
        GLES20.glUseProgram(programHandle);
    }
}
