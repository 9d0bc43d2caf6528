package gl;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.util.Log;

import com.weltetec.depthEditor.app.App;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;

/**
 * GL helpers shared by the renderers: the full-screen quad, matrices, textures, programs and
 * error checks.
 */
public final class GlUtil {
    private static final String TAG = "GlUtil";

    public static final float[] IDENTITY_MATRIX = new float[16];

    /** The same identity matrix, under the name that the filters use. */
    public static final float[] DEFAULT_MATRIX = IDENTITY_MATRIX;

    /** Flips texture coordinates vertically, for images stored top row first. */
    public static final float[] TEXTURE_MATRIX = new float[16];

    static {
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
        Matrix.setIdentityM(TEXTURE_MATRIX, 0);
        Matrix.translateM(TEXTURE_MATRIX, 0, 0f, 1f, 0f);
        Matrix.scaleM(TEXTURE_MATRIX, 0, 1f, -1f, 1f);
    }

    /** Full-screen quad as a triangle strip. */
    public static final float[] VERTEX_COORDS = {
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f,
    };

    public static final float[] TEXTURE_COORDS = {
            0f, 0f,
            1f, 0f,
            0f, 1f,
            1f, 1f,
    };

    public static final FloatBuffer VERTEX_BUFFER = toFloatBuffer(VERTEX_COORDS);
    public static final FloatBuffer TEXTURE_COORD_BUFFER = toFloatBuffer(TEXTURE_COORDS);
    public static final FloatBuffer vertexBuffer = VERTEX_BUFFER;
    public static final FloatBuffer textureCoordBuffer = TEXTURE_COORD_BUFFER;

    private GlUtil() {
    }

    public static FloatBuffer toFloatBuffer(float[] data) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        buffer.put(data);
        buffer.position(0);
        return buffer;
    }

    /** x from 0..extent to the -1..1 of GL, e.g. (25, 100) gives -0.5. */
    public static float normalizeX(float x, float extent) {
        return x / extent * 2f - 1f;
    }

    /** y from 0..extent, top down, to the -1..1 of GL, bottom up, e.g. (25, 100) gives 0.5. */
    public static float normalizeY(float y, float extent) {
        return 1f - y / extent * 2f;
    }

    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError 0x" + Integer.toHexString(error));
        }
    }

    /** Logs pending GL errors under a label, to find where one was raised. */
    public static void mark(String label) {
        checkGlError(label);
    }

    /** Clears the bound target to an ARGB color. */
    public static void clearColor(int color) {
        GLES20.glClearColor(Color.red(color) / 255f, Color.green(color) / 255f,
                Color.blue(color) / 255f, Color.alpha(color) / 255f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public static void setUniform1i(int location, int value) {
        GLES20.glUniform1i(location, value);
    }

    /** One new texture name. */
    public static int[] genTextures() {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        return ids;
    }

    /** A linear, edge-clamped 2D texture with the bitmap's pixels. */
    public static int createTexture(Bitmap bitmap) {
        int[] ids = genTextures();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return ids[0];
    }

    public static void deleteTexture(int textureId) {
        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
    }

    /** The texture's RGBA pixels, read through a temporary framebuffer. */
    public static ByteBuffer readPixelsFrom2DTextureToBB(int textureId, int width, int height) {
        int[] fb = new int[1];
        int[] previous = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previous, 0);
        GLES20.glGenFramebuffers(1, fb, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fb[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, textureId, 0);
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previous[0]);
        GLES20.glDeleteFramebuffers(1, fb, 0);
        buffer.position(0);
        return buffer;
    }

    /** The text of a raw resource, as stored; empty when it cannot be read. */
    public static String loadShaderSource(int rawResId) {
        try (InputStream in = App.context.getResources().openRawResource(rawResId)) {
            byte[] bytes = new byte[in.available()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "loadShaderSource: " + rawResId, e);
            return "";
        }
    }

    /** Returns the linked program, or 0 when a shader fails to compile or the link fails. */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (vertexShader == 0 || fragmentShader == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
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

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e(TAG, "Could not compile shader " + type + ": " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
