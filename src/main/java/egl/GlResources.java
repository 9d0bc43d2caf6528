package egl;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.util.Log;

import com.weltetec.depthEditor.app.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Shared OpenGL ES helpers: shader sources read from raw resources, programs, textures, float
 * buffers and the standard full-screen quad and matrices.
 */
public final class GlResources {

    private static final String TAG = "GlResources";

    /** A full-screen quad as a triangle strip, in clip space. */
    private static final float[] QUAD_POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /** The texture coordinates of that quad, in the same order. */
    private static final float[] QUAD_TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    public static final float[] IDENTITY_MATRIX = identity();
    public static final float[] identityMatrix = identity();
    public static final float[] DEFAULT_MATRIX = identity();
    public static final float[] TEX_MATRIX = identity();
    public static final float[] VERTEX_MATRIX = identity();
    public static final float[] VERTEX_COORDS = identity();
    public static final float[] COPY_MATRIX = identity();
    public static final float[] drawMatrix = identity();
    public static final float[] defaultTransform = identity();
    public static final float[] identityCoords = identity();
    public static final float[] defaultCoords = identity();
    /** Mirrors the picture top to bottom, as a vertex matrix. */
    public static final float[] flipCoords = flipVertical();
    public static final float[] flippedVertexMatrix = flipVertical();
    /** Mirrors texture coordinates top to bottom (y to 1 - y), for reading a frame back. */
    public static final float[] READBACK_MATRIX = flipTexture();

    public static final FloatBuffer QUAD_VERTEX_BUFFER = createFloatBuffer(QUAD_POSITIONS);
    public static final FloatBuffer POSITION_COORDS = createFloatBuffer(QUAD_POSITIONS);
    public static final FloatBuffer positionBuffer = createFloatBuffer(QUAD_POSITIONS);
    public static final FloatBuffer defaultVertexBuffer = createFloatBuffer(QUAD_POSITIONS);
    public static final FloatBuffer QUAD_TEXTURE_BUFFER = createFloatBuffer(QUAD_TEX_COORDS);
    public static final FloatBuffer TEXTURE_COORDS = createFloatBuffer(QUAD_TEX_COORDS);
    public static final FloatBuffer textureBuffer = createFloatBuffer(QUAD_TEX_COORDS);
    public static final FloatBuffer textureCoordBuffer = createFloatBuffer(QUAD_TEX_COORDS);
    public static final FloatBuffer texCoordBuffer = createFloatBuffer(QUAD_TEX_COORDS);
    public static final FloatBuffer defaultTexCoordBuffer = createFloatBuffer(QUAD_TEX_COORDS);
    public static final FloatBuffer defaultTextureCoordBuffer = createFloatBuffer(QUAD_TEX_COORDS);

    private GlResources() {
    }

    private static float[] identity() {
        float[] m = new float[16];
        Matrix.setIdentityM(m, 0);
        return m;
    }

    private static float[] flipVertical() {
        float[] m = identity();
        Matrix.scaleM(m, 0, 1f, -1f, 1f);
        return m;
    }

    private static float[] flipTexture() {
        float[] m = identity();
        Matrix.translateM(m, 0, 0f, 1f, 0f);
        Matrix.scaleM(m, 0, 1f, -1f, 1f);
        return m;
    }

    // Raw resources

    /** The text of a raw resource of the app (a shader source), read as UTF-8. */
    public static String readRawText(int resId) {
        Resources resources = App.context.getResources();
        try (InputStream in = resources.openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("can't read raw resource " + resId, e);
        }
    }

    public static String readRawShader(int resId) {
        return readRawText(resId);
    }

    public static String readRawResource(int resId) {
        return readRawText(resId);
    }

    public static String readShaderSource(int resId) {
        return readRawText(resId);
    }

    public static String readShader(int resId) {
        return readRawText(resId);
    }

    public static String readResourceText(int resId) {
        return readRawText(resId);
    }

    public static String loadString(int resId) {
        return readRawText(resId);
    }

    public static String loadShaderSource(int resId) {
        return readRawText(resId);
    }

    public static String loadShaderResource(int resId) {
        return readRawText(resId);
    }

    public static String getString(int resId) {
        return readRawText(resId);
    }

    public static String getRawString(int resId) {
        return readRawText(resId);
    }

    // Buffers

    /** A direct, native-order float buffer holding the values, positioned at 0. */
    public static FloatBuffer createFloatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public static FloatBuffer toFloatBuffer(float[] values) {
        return createFloatBuffer(values);
    }

    public static FloatBuffer toBuffer(float[] values) {
        return createFloatBuffer(values);
    }

    // Programs

    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError 0x" + Integer.toHexString(error));
        }
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e(TAG, "shader compile failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /** Compiles and links the two sources; 0 when either step fails. */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragmentShader == 0) {
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        if (linked[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "program link failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    // Textures

    /** A new linear, edge-clamped 2D texture holding the bitmap; recycles the bitmap if asked. */
    public static int createTexture(Bitmap bitmap, boolean recycle) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        uploadBitmap(bitmap, ids[0]);
        if (recycle) {
            bitmap.recycle();
        }
        return ids[0];
    }

    public static int createTexture(Bitmap bitmap) {
        return createTexture(bitmap, false);
    }

    public static int loadTexture(Bitmap bitmap) {
        return createTexture(bitmap, false);
    }

    public static int loadBitmapTexture(Bitmap bitmap) {
        return createTexture(bitmap, false);
    }

    /** Replaces the contents of the texture with the bitmap. */
    public static void uploadBitmap(Bitmap bitmap, int textureId) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public static void deleteTexture(int textureId) {
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
    }

    /** The pixels of the bound framebuffer, from (0, 0), as an ARGB bitmap. */
    public static Bitmap readPixels(int width, int height) {
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        pixels.position(0);
        bitmap.copyPixelsFromBuffer(pixels);
        return bitmap;
    }
}
