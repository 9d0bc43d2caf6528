package app.gl2;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Shared full-screen quad buffers and the GL helpers that the filters use to build programs and
 * textures.
 */
public final class GlBuffers {
    private static final String TAG = "GlBuffers";

    /** Full-screen quad as a triangle strip: bottom left, bottom right, top left, top right. */
    public static final float[] defaultCoords = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /** Texture coordinates in the same vertex order as defaultCoords. */
    private static final float[] TEXTURE_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    public static final float[] identityMatrix = new float[16];

    /**
     * Quad positions in GlProgram's vertex order (top left, top right, bottom left, bottom right)
     * that show the texture turned 90 degrees clockwise, or counter-clockwise.
     */
    public static final float[] TEXTURE_COORDS_CW = {1f, 1f, 1f, -1f, -1f, 1f, -1f, -1f};
    public static final float[] TEXTURE_COORDS_CCW = {-1f, -1f, -1f, 1f, 1f, -1f, 1f, 1f};

    public static final FloatBuffer vertexBuffer = createFloatBuffer(defaultCoords);
    public static final FloatBuffer positionBuffer = vertexBuffer;
    public static final FloatBuffer vertexCoords = vertexBuffer;
    public static final FloatBuffer texCoordBuffer = createFloatBuffer(TEXTURE_COORDS);
    public static final FloatBuffer textureCoordBuffer = texCoordBuffer;
    public static final FloatBuffer textureCoords = texCoordBuffer;
    /** The pair a two-input pass reads: its texture coordinates, then its positions. */
    public static final FloatBuffer textureCoordsA = texCoordBuffer;
    public static final FloatBuffer textureCoordsB = vertexBuffer;

    static {
        Matrix.setIdentityM(identityMatrix, 0);
    }

    private GlBuffers() {
    }

    /** A direct buffer in native byte order holding a copy of the array, positioned at 0. */
    public static FloatBuffer createFloatBuffer(float[] array) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(array.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(array).position(0);
        return buffer;
    }

    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError 0x" + Integer.toHexString(error));
        }
    }

    /** Returns the compiled shader, or 0 when compilation fails. */
    public static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        checkGlError("glCreateShader type=" + type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "Could not compile shader " + type + ": " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /** Returns the linked program, or 0 when a shader or the link fails. */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragmentShader == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        checkGlError("glCreateProgram");
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "Could not link program: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    /** Uploads the bitmap to a new linear, edge-clamped 2D texture and returns its id. */
    public static int createTexture(Bitmap bitmap) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        return textures[0];
    }

    public static int loadTexture(Bitmap bitmap) {
        return createTexture(bitmap);
    }

    public static void deleteTexture(int texture) {
        GLES20.glDeleteTextures(1, new int[]{texture}, 0);
    }
}
