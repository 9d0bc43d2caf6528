package app.util3;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * GL helpers shared by the renderers: 4x4 texture and vertex matrices (column-major, as
 * android.opengl.Matrix keeps them), float buffers, textures, shaders and pixel readback. Every
 * call that touches GL must run on a thread with a current context.
 */
public final class GlUtil {
    private static final String TAG = "GlUtil";

    public static final float[] IDENTITY_MATRIX = identity();
    public static final float[] DEFAULT_VERTEX_MATRIX = identity();
    public static final float[] MATRIX_NORMAL = identity();
    /** Texture coordinates mirrored left to right: s becomes 1 - s. */
    public static final float[] MIRROR_MATRIX = mirror();
    public static final float[] MATRIX_MIRROR = mirror();
    public static final float[] FLIPPED_MATRIX = mirror();
    /** Texture coordinates flipped top to bottom: t becomes 1 - t. */
    public static final float[] FLIP_VERTICAL_MATRIX = flipVertical();
    public static final float[] FLIP_MATRIX = flipVertical();
    public static final float[] OUTPUT_MATRIX = flipVertical();
    public static final float[] ROTATE_90_MATRIX = rotationMatrix(90);
    public static final float[] ROTATE_180_MATRIX = rotationMatrix(180);
    public static final float[] MATRIX_ROTATED = rotationMatrix(180);
    public static final float[] ROTATE_270_MATRIX = rotationMatrix(270);

    private GlUtil() {
    }

    private static float[] identity() {
        float[] m = new float[16];
        Matrix.setIdentityM(m, 0);
        return m;
    }

    private static float[] mirror() {
        float[] m = identity();
        Matrix.translateM(m, 0, 1f, 0f, 0f);
        Matrix.scaleM(m, 0, -1f, 1f, 1f);
        return m;
    }

    private static float[] flipVertical() {
        float[] m = identity();
        Matrix.translateM(m, 0, 0f, 1f, 0f);
        Matrix.scaleM(m, 0, 1f, -1f, 1f);
        return m;
    }

    /** Texture matrix that turns the image by the given degrees about the texture's centre. */
    public static float[] rotationMatrix(int degrees) {
        float[] m = identity();
        Matrix.translateM(m, 0, 0.5f, 0.5f, 0f);
        Matrix.rotateM(m, 0, degrees, 0f, 0f, 1f);
        Matrix.translateM(m, 0, -0.5f, -0.5f, 0f);
        return m;
    }

    public static float[] getRotationMatrix(int degrees) {
        return rotationMatrix(degrees);
    }

    public static float[] copyMatrix(float[] matrix) {
        return matrix.clone();
    }

    public static FloatBuffer createFloatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public static FloatBuffer toFloatBuffer(float[] values) {
        return createFloatBuffer(values);
    }

    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError 0x" + Integer.toHexString(error));
        }
    }

    public static void checkError(String op) {
        checkGlError(op);
    }

    /** Compiles one shader; returns 0 and logs the info log when compiling fails. */
    public static int loadShader(int type, String source) {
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

    /** A new 2D texture with linear filtering and edge clamping, nothing uploaded yet. */
    public static int createTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return textures[0];
    }

    /** A new texture holding the bitmap's pixels. */
    public static int createTexture(Bitmap bitmap) {
        int texture = createTexture();
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        return texture;
    }

    public static int loadTexture(Bitmap bitmap) {
        return createTexture(bitmap);
    }

    public static int createRgbaBitmapGlTexture(Bitmap bitmap) {
        return createTexture(bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }

    public static void deleteTexture(int texture) {
        GLES20.glDeleteTextures(1, new int[]{texture}, 0);
    }

    public static int getMaxTextureSize() {
        int[] size = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, size, 0);
        return size[0];
    }

    public static int maxSize() {
        return getMaxTextureSize();
    }

    public static void clearColor(int color) {
        GLES20.glClearColor(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, Color.alpha(color) / 255f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    /** Reads the bound framebuffer's width x height pixels into a new ARGB_8888 bitmap. */
    public static Bitmap readBitmap(int width, int height) {
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        pixels.rewind();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(pixels);
        return bitmap;
    }

    public static Bitmap readPixelsToBitmap(int width, int height) {
        return readBitmap(width, height);
    }

    /** Reads a texture by attaching it to a temporary framebuffer; the previous binding is restored. */
    public static Bitmap readBitmap(int texture, int width, int height) {
        int[] previous = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previous, 0);
        int[] framebuffer = new int[1];
        GLES20.glGenFramebuffers(1, framebuffer, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture, 0);
        Bitmap bitmap = readBitmap(width, height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previous[0]);
        GLES20.glDeleteFramebuffers(1, framebuffer, 0);
        return bitmap;
    }

    public static Bitmap readTextureBitmap(int texture, int width, int height) {
        return readBitmap(texture, width, height);
    }
}
