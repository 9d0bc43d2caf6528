/*
 * Builds a GLES20 program from vertex and fragment sources and draws a full-screen quad with it as
 * a four-vertex triangle strip. Constructing with sources runs initProgram, which sets default
 * coordinates and identity matrices, compiles and links, then looks up locations. Subclasses use
 * the program, bind textures with bindTexture, set uniforms with setUniform, and call draw. draw
 * clears with clearColor, uploads the matrices and coordinate buffers, draws, and unbinds again.
 * Every call needs a current GL context on the calling thread.
 */
package app.gl.filter5;

import gl.util.GlUtil;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.prilaren.utils.EncryptShaderUtil;

import java.io.Serializable;
import java.nio.FloatBuffer;

import util.MessageHelper;

public class GlProgram {

    /**
     * Same corner order as the default vertex quad, so (0,1) lands on clip corner (-1,1) and the
     * image is drawn unflipped; one array shared by every instance.
     */
    public static final float[] TEXTURE_COORDS = new float[]{
            0, 1, 1, 1,  //左上 右上
            0, 0, 1, 0   //左下 右下
    };

    /**
     * 0 means not built yet, so initProgram will compile; -1 means the last build failed.
     */
    public int program = 0;
    public float[] vertexCoords;
    public float[] textureCoords;
    /**
     * Filled by getLocations; GL reports -1 for names the linked program does not have.
     */
    public int positionLocation;
    public int textureCoordLocation;
    /**
     * -1 when the shader has no active aTextureCoord2; draw then skips the second coordinate
     * attribute.
     */
    public int textureCoord2Location;
    /**
     * Left null by the GlProgram(int) constructor, so draw and setClearColor fail until it is
     * assigned.
     */
    public float[] clearColor;

    public int vertexMatrixLocation;
    public int textureMatrixLocation;

    public FloatBuffer vertexCoordBuffer;
    public FloatBuffer textureCoordBuffer;

    public FloatBuffer vertexMatrixBuffer;
    public FloatBuffer textureMatrixBuffer;

    // 按类型设置 uniform 值, 未知类型忽略
    public final void setUniform(String name, String type, Serializable value) {
        // glUniform calls write to the program currently in use, so callers run
        // glUseProgram(program) first, as the apply methods do. The value must be a Float for 1f,
        // an Integer for 1i and a float[] otherwise, or the cast throws ClassCastException. A
        // missing name gives location -1, which GL ignores.
        switch (type) {
            case "1f":
                GLES20.glUniform1f(GLES20.glGetUniformLocation(program, name), (Float) value);
                break;
            case "1i":
                GLES20.glUniform1i(GLES20.glGetUniformLocation(program, name), (Integer) value);
                break;
            case "2f": {
                int location = GLES20.glGetUniformLocation(program, name);
                float[] values = (float[]) value;
                GLES20.glUniform2f(location, values[0], values[1]);
                break;
            }
            case "3f": {
                int location = GLES20.glGetUniformLocation(program, name);
                float[] values = (float[]) value;
                GLES20.glUniform3f(location, values[0], values[1], values[2]);
                break;
            }
            case "4f": {
                int location = GLES20.glGetUniformLocation(program, name);
                float[] values = (float[]) value;
                GLES20.glUniform4f(location, values[0], values[1], values[2], values[3]);
                break;
            }
            case "1fv": {
                int location = GLES20.glGetUniformLocation(program, name);
                float[] values = (float[]) value;
                GLES20.glUniform1fv(location, values.length, values, 0);
                break;
            }
            // The count is fixed at 1, so only the first vector of the array is sent.
            case "2fv":
                GLES20.glUniform2fv(GLES20.glGetUniformLocation(program, name), 1, (float[]) value, 0);
                break;
            case "3fv":
                GLES20.glUniform3fv(GLES20.glGetUniformLocation(program, name), 1, (float[]) value, 0);
                break;
            default:
                break;
        }
    }

    public final void bindTexture(int texture, int unit, String name) {
        int location = GLES20.glGetUniformLocation(program, name);
        // The sampler uniform receives the unit index, not the texture id: unit 1 pairs
        // GL_TEXTURE1 with value 1. Like setUniform, this needs the program in use.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(location, unit);
    }

    public void draw() {
        //用 clearColor 清屏
        GLES20.glClearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3]);
        // Clearing wipes the whole target before the quad is drawn, to transparent black by
        // default.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);

        // Each buffer is rewound because glUniformMatrix4fv and glVertexAttribPointer read from
        // its current position.
        vertexMatrixBuffer.position(0);
        GLES20.glUniformMatrix4fv(vertexMatrixLocation, 1, false, vertexMatrixBuffer);

        textureMatrixBuffer.position(0);
        GLES20.glUniformMatrix4fv(textureMatrixLocation, 1, false, textureMatrixBuffer);

        vertexCoordBuffer.position(0);
        // Two floats per vertex give a stride of 8 bytes (2 x 4).
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 8, vertexCoordBuffer);

        textureCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(textureCoordLocation, 2, GLES20.GL_FLOAT, false, 8, textureCoordBuffer);
        //第二个纹理坐标
        if (textureCoord2Location != -1) {
            // These coordinates come from the textureCoords array, not textureCoordBuffer, and a
            // new buffer is built on every draw.
            FloatBuffer textureBuffer = GlUtil.createFloatBuffer(textureCoords);
            GLES20.glVertexAttribPointer(textureCoord2Location, 2, GLES20.GL_FLOAT, false, 8, textureBuffer);
        }

        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glEnableVertexAttribArray(textureCoordLocation);
        if (textureCoord2Location != -1) {
            GLES20.glEnableVertexAttribArray(textureCoord2Location);
        }

        // Four strip vertices make two triangles (TL,TR,BL and TR,BL,BR) that cover the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Attributes are disabled and the program unbound so none stays enabled for the next draw.
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(textureCoordLocation);
        if (textureCoord2Location != -1) {
            GLES20.glDisableVertexAttribArray(textureCoord2Location);
        }

        GLES20.glUseProgram(0);
    }

    public void getLocations() {
        vertexMatrixLocation = GLES20.glGetUniformLocation(program, "vertexMatrix");
        textureMatrixLocation = GLES20.glGetUniformLocation(program, "textureMatrix");
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        textureCoordLocation = GLES20.glGetAttribLocation(program, "aTextureCoord");
        textureCoord2Location = GLES20.glGetAttribLocation(program, "aTextureCoord2");
    }

    public final void initProgram(String vertexSource, String fragmentSource) {
        // Every call resets coordinates and both matrices to these defaults, discarding anything
        // set through the setters.
        vertexCoords = new float[]{
                -1, 1, 1, 1,  //左上 右上
                -1, -1, 1, -1   //左下 右下
        };
        vertexCoordBuffer = GlUtil.createFloatBuffer(vertexCoords);
        textureCoords = TEXTURE_COORDS;
        textureCoordBuffer = GlUtil.createFloatBuffer(TEXTURE_COORDS);

        float[] temp = new float[16];
        Matrix.setIdentityM(temp, 0);
        vertexMatrixBuffer = GlUtil.createFloatBuffer(temp);
        float[] temp2 = new float[16];
        Matrix.setIdentityM(temp2, 0);
        textureMatrixBuffer = GlUtil.createFloatBuffer(temp2);

        // After a failure program is -1, so later initProgram calls skip compilation; only release
        // sets it back to 0.
        if (program == 0) {
            // 编译链接失败时 program 为 -1
            int vertexShader = GlUtil.loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
            int newProgram = -1;
            if (vertexShader != 0) {
                int fragmentShader = GlUtil.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
                if (fragmentShader != 0) {
                    int createdProgram = GLES20.glCreateProgram();
                    GlUtil.checkGlError("glCreateProgram");
                    if (createdProgram == 0) {
                        Log.e("GlUtil", "Could not create program");
                    }
                    GLES20.glAttachShader(createdProgram, vertexShader);
                    GlUtil.checkGlError("glAttachShader");
                    GLES20.glAttachShader(createdProgram, fragmentShader);
                    GlUtil.checkGlError("glAttachShader");
                    GLES20.glLinkProgram(createdProgram);
                    int[] linkStatus = new int[1];
                    GLES20.glGetProgramiv(createdProgram, GLES20.GL_LINK_STATUS, linkStatus, 0);
                    if (linkStatus[0] != GLES20.GL_TRUE) {
                        Log.e("GlUtil", "Could not link program: ");
                        Log.e("GlUtil", GLES20.glGetProgramInfoLog(createdProgram));
                        GLES20.glDeleteProgram(createdProgram);
                    } else {
                        newProgram = createdProgram;
                    }
                    GLES20.glDeleteShader(vertexShader);
                    GLES20.glDeleteShader(fragmentShader);
                } else {
                    GLES20.glDeleteShader(vertexShader);
                }
            }
            program = newProgram;
        }

        // 初始化完成后
        GlUtil.checkGlError("before init program");
        getLocations();
        GlUtil.checkGlError("init program");
    }

    public final void initProgramFromAssets(String shaderVertexAssets, String shaderFragmentAssets,
                                            String dir) {
        // Paths come from MessageHelper.concatStrings(dir, name); this is one way to build a
        // program made with the no-arg constructor.
        String vertexShader = MessageHelper.concatStrings(dir, shaderVertexAssets);
        String fragmentShader = MessageHelper.concatStrings(dir, shaderFragmentAssets);

        String vertexSource = EncryptShaderUtil.instance.getShaderStringFromAsset(vertexShader);
        String fragmentSource = EncryptShaderUtil.instance.getShaderStringFromAsset(fragmentShader);

        initProgram(vertexSource, fragmentSource);
    }

    public GlProgram(String vertexSource, String fragmentSource) {
        clearColor = new float[]{0, 0, 0, 0};
        initProgram(vertexSource, fragmentSource);
    }

    /**
     * Leaves program at 0 with no buffers, so initProgram or initProgramFromAssets must run before
     * draw.
     */
    public GlProgram() {
        clearColor = new float[]{0, 0, 0, 0};
    }

    // 不初始化 clearColor
    public GlProgram(int unused) {
    }

    public void release() {
        // Setting 0 lets a later initProgram compile again; buffers and locations keep their old
        // values.
        GLES20.glDeleteProgram(program);
        program = 0;
    }

    public final void setClearColor(float red, float green, float blue, float alpha) {
        clearColor[0] = red;
        clearColor[1] = green;
        clearColor[2] = blue;
        clearColor[3] = alpha;
    }

    public void setTextureCoords(float[] textureCoords) {
        // Equal length reuses the buffer in place: clear resets position and limit, then put
        // copies and the buffer is rewound. A different length allocates a new buffer. Either way
        // the caller's array itself is kept, so later edits to it reach the second coordinate
        // attribute that draw builds from it.
        if (this.textureCoords.length != textureCoords.length) {
            // 初始化不一样长度的值
            this.textureCoords = textureCoords;
            this.textureCoordBuffer = GlUtil.createFloatBuffer(textureCoords);
        } else {
            // 重置为一样长度的值
            this.textureCoords = textureCoords;
            textureCoordBuffer.clear();
            textureCoordBuffer.put(textureCoords).position(0);
        }
    }

    public final void setVertexCoords(float[] vertexCoords) {
        // Null or shorter arrays are ignored. Accepted values are copied into the existing buffer,
        // while the vertexCoords array keeps the quad from initProgram.
        if (vertexCoords != null && vertexCoords.length >= this.vertexCoords.length) {
            vertexCoordBuffer.position(0);
            vertexCoordBuffer.put(vertexCoords);
            vertexCoordBuffer.position(0);
        }
    }

    public final void setVertexMatrix(float[] vertexMatrix) {
        vertexMatrix.clone();
        // Replaces the buffer outright; draw reads it as 16 column-major floats because it passes
        // transpose false.
        this.vertexMatrixBuffer = GlUtil.createFloatBuffer(vertexMatrix);
    }

    public final void setTextureMatrix(float[] textureMatrix) {
        textureMatrix.clone();
        this.textureMatrixBuffer = GlUtil.createFloatBuffer(textureMatrix);
    }
}
