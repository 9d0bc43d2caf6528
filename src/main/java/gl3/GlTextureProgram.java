/*
 * Wraps one GLES 2.0 program that draws a full-screen quad as a four-vertex triangle strip. The
 * constructor supplies a pass-through vertex shader and calls createProgram, which fills the
 * vertex, texture and matrix buffers, links the program once, and looks up attribute and uniform
 * locations. draw then binds the program, uploads the matrices and coordinates, draws, and
 * unbinds. setUniform only writes to the program that is bound at the time, so callers must bind
 * it first. Every call must run on a thread with a current GL context.
 */
package gl3;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import gl.shader.GlUtils;

import java.io.Serializable;
import java.nio.Buffer;
import java.nio.FloatBuffer;

public class GlTextureProgram {

    /**
     * 0 means not yet built, and -1 means the build failed. createProgram builds only while this
     * is 0.
     */
    public int program = 0;
    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;
    public FloatBuffer vertexMatrixBuffer;
    public FloatBuffer textureMatrixBuffer;
    /**
     * Rebuilt from textureCoords on every draw.
     */
    private FloatBuffer textureCoord2Buffer;

    /**
     * Each is -1 when the linked program has no active uniform of that name, and GL ignores matrix
     * uploads to location -1.
     */
    public int vertexMatrixLocation;
    public int textureMatrixLocation;

    public int positionLocation;
    public int textureCoordLocation;
    /**
     * -1 when the program has no aTextureCoord2 attribute. draw checks this before handling the
     * second coordinate set.
     */
    public int textureCoord2Location;

    /**
     * (s, t) pairs in the vertex order used by createProgram: top-left, top-right, bottom-left,
     * bottom-right. Top-left gets (0, 1), and bottom-right gets (1, 0).
     */
    public static final float[] TEXTURE_COORDS = {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f
    };

    /**
     * Starts as the shared TEXTURE_COORDS array itself, not a copy, so writing into its elements
     * changes every instance. Assign a new array to change it for one instance.
     */
    public float[] textureCoords;

    /**
     * RGBA passed to glClearColor at the start of each draw. The default is transparent black.
     */
    public final float[] clearColor = {0.0f, 0.0f, 0.0f, 0.0f};

    public GlTextureProgram(String fragmentShader) {
        // Position is passed through unchanged, so the quad covers clip space from -1 to 1.
        String vertexShader = "attribute vec4 position;\n"
                + "attribute vec2 aTextureCoord;\n"
                + "\n"
                + "varying vec2 textureCoordinate;\n"
                + "\n"
                + "void main() {\n"
                + "    gl_Position = position;\n"
                + "    textureCoordinate = aTextureCoord.xy;\n"
                + "}";
        createProgram(vertexShader, fragmentShader);
    }

    /**
     * Looks up the location on every call. An unknown type string does nothing. glUniform writes
     * to the program currently in use, and draw leaves program 0 bound, so the caller must bind
     * this program before calling.
     */
    public final void setUniform(String name, String type, Serializable payload) {
        switch (type) {
            case "1f":
                int loc = GLES20.glGetUniformLocation(this.program, name);
                GLES20.glUniform1f(loc, ((Float) payload).floatValue());
                break;
            case "2f":
                int loc2 = GLES20.glGetUniformLocation(this.program, name);
                float[] val2 = (float[]) payload;
                GLES20.glUniform2f(loc2, val2[0], val2[1]);
                break;
            case "3f":
                int loc3 = GLES20.glGetUniformLocation(this.program, name);
                float[] val3 = (float[]) payload;
                GLES20.glUniform3f(loc3, val3[0], val3[1], val3[2]);
                break;
            case "4f":
                int loc4 = GLES20.glGetUniformLocation(this.program, name);
                float[] val4 = (float[]) payload;
                GLES20.glUniform4f(loc4, val4[0], val4[1], val4[2], val4[3]);
                break;
            case "1fv":
                int loc5 = GLES20.glGetUniformLocation(this.program, name);
                float[] val5 = (float[]) payload;
                // Count is the array length, so four floats fill a float[4] uniform.
                GLES20.glUniform1fv(loc5, val5.length, val5, 0);
                break;
            case "2fv":
                int loc6 = GLES20.glGetUniformLocation(this.program, name);
                float[] val6 = (float[]) payload;
                // Count is fixed at 1, so a longer array uploads only its first vector. For
                // example, four floats give just the first two.
                GLES20.glUniform2fv(loc6, 1, val6, 0);
                break;
            case "3fv":
                int loc7 = GLES20.glGetUniformLocation(this.program, name);
                float[] val7 = (float[]) payload;
                GLES20.glUniform3fv(loc7, 1, val7, 0);
                break;
            case "1i":
                int loc8 = GLES20.glGetUniformLocation(this.program, name);
                GLES20.glUniform1i(loc8, ((Integer) payload).intValue());
                break;
        }
    }

    /**
     * The order is clear, bind, matrices, attributes, draw, disable, unbind. Attributes are
     * disabled again so no array stays enabled for later GL code.
     */
    public final void draw() {
        GLES20.glClearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3]);
        // Only color is cleared.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(this.program);
        
        ((Buffer) this.vertexMatrixBuffer).position(0);
        GLES20.glUniformMatrix4fv(this.vertexMatrixLocation, 1, false, this.vertexMatrixBuffer);
        ((Buffer) this.textureMatrixBuffer).position(0);
        GLES20.glUniformMatrix4fv(this.textureMatrixLocation, 1, false, this.textureMatrixBuffer);
        
        ((Buffer) this.vertexBuffer).position(0);
        // Two floats per vertex give a stride of 8 bytes.
        GLES20.glVertexAttribPointer(this.positionLocation, 2, GLES20.GL_FLOAT, false, 8, this.vertexBuffer);
        ((Buffer) this.textureBuffer).position(0);
        GLES20.glVertexAttribPointer(this.textureCoordLocation, 2, GLES20.GL_FLOAT, false, 8, this.textureBuffer);
        
        if (this.textureCoord2Location != -1) {
            // Rebuilt on each draw, so changes to textureCoords take effect on the next frame.
            this.textureCoord2Buffer = GlUtils.toFloatBuffer(this.textureCoords);
            GLES20.glVertexAttribPointer(this.textureCoord2Location, 2, GLES20.GL_FLOAT, false, 8, this.textureCoord2Buffer);
        }
        
        GLES20.glEnableVertexAttribArray(this.positionLocation);
        GLES20.glEnableVertexAttribArray(this.textureCoordLocation);
        if (this.textureCoord2Location != -1) {
            GLES20.glEnableVertexAttribArray(this.textureCoord2Location);
        }
        
        // Four vertices in strip order form two triangles covering the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        
        GLES20.glDisableVertexAttribArray(this.positionLocation);
        GLES20.glDisableVertexAttribArray(this.textureCoordLocation);
        if (this.textureCoord2Location != -1) {
            GLES20.glDisableVertexAttribArray(this.textureCoord2Location);
        }
        
        GLES20.glUseProgram(0);
    }

    /**
     * Buffers and coordinates are reset on every call, but shaders are compiled and linked only
     * while program is 0. After a failure, program is -1 and later calls do not retry.
     */
    public final void createProgram(String vertexShader, String fragmentShader) {
        // Clip-space (x, y) pairs for top-left, top-right, bottom-left and bottom-right, matching
        // TEXTURE_COORDS.
        float[] vertices = {
                -1.0f, 1.0f, 1.0f, 1.0f,
                -1.0f, -1.0f, 1.0f, -1.0f
        };
        this.vertexBuffer = GlUtils.toFloatBuffer(vertices);
        this.textureCoords = TEXTURE_COORDS;
        this.textureBuffer = GlUtils.toFloatBuffer(TEXTURE_COORDS);

        float[] identityMatrix = new float[16];
        // Identity matrices leave positions and texture coordinates unchanged unless the buffers
        // are replaced.
        Matrix.setIdentityM(identityMatrix, 0);
        this.vertexMatrixBuffer = GlUtils.toFloatBuffer(identityMatrix);
        
        float[] identityMatrix2 = new float[16];
        Matrix.setIdentityM(identityMatrix2, 0);
        this.textureMatrixBuffer = GlUtils.toFloatBuffer(identityMatrix2);
        
        if (this.program == 0) {
            int vertexShaderId = GlUtils.loadShader(GLES20.GL_VERTEX_SHADER, vertexShader);
            // -1 marks a program that could not be built
            int linkedProgram = -1;
            if (vertexShaderId != 0) {
                int fragmentShaderId = GlUtils.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
                if (fragmentShaderId != 0) {
                    int programId = GLES20.glCreateProgram();
                    GlUtils.checkGlError("glCreateProgram");
                    if (programId == 0) {
                        Log.e("GlUtil", "Could not create program");
                    }
                    GLES20.glAttachShader(programId, vertexShaderId);
                    GlUtils.checkGlError("glAttachShader");
                    GLES20.glAttachShader(programId, fragmentShaderId);
                    GlUtils.checkGlError("glAttachShader");
                    GLES20.glLinkProgram(programId);
                    int[] linkStatus = new int[1];
                    // 1 is GL_TRUE.
                    GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, linkStatus, 0);
                    // On a failed link the program is deleted, and linkedProgram stays -1.
                    if (linkStatus[0] != 1) {
                        Log.e("GlUtil", "Could not link program: ");
                        Log.e("GlUtil", GLES20.glGetProgramInfoLog(programId));
                        GLES20.glDeleteProgram(programId);
                    } else {
                        linkedProgram = programId;
                    }
                    // Shaders can be deleted once they are attached and linked: GL frees them only
                    // when the program is deleted.
                    GLES20.glDeleteShader(vertexShaderId);
                    GLES20.glDeleteShader(fragmentShaderId);
                } else {
                    GLES20.glDeleteShader(vertexShaderId);
                }
            }
            this.program = linkedProgram;
        }
        // Locations are looked up after every call, even when program holds -1.
        this.vertexMatrixLocation = GLES20.glGetUniformLocation(this.program, "vertexMatrix");
        this.textureMatrixLocation = GLES20.glGetUniformLocation(this.program, "textureMatrix");
        this.positionLocation = GLES20.glGetAttribLocation(this.program, "position");
        this.textureCoordLocation = GLES20.glGetAttribLocation(this.program, "aTextureCoord");
        this.textureCoord2Location = GLES20.glGetAttribLocation(this.program, "aTextureCoord2");
    }
}
