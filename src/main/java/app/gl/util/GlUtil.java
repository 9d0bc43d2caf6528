package app.gl.util;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.ByteBuffer;

/**
 * GL helpers of the app's filters: programs, textures, read-back and error checks.
 */
public final class GlUtil {
    public static final float[] IDENTITY_MATRIX = gl.GlUtil.IDENTITY_MATRIX;
    public static final float[] defaultTexMatrix = IDENTITY_MATRIX;

    private GlUtil() {
    }

    public static void checkGlError(String op) {
        gl.GlUtil.checkGlError(op);
    }

    public static boolean hasGlError(String where) {
        return gles.GlUtil.hasGlError(where);
    }

    public static int createProgram(String vertexSource, String fragmentSource) {
        return gl.GlUtil.createProgram(vertexSource, fragmentSource);
    }

    public static int createTexture(Bitmap bitmap) {
        return gl.GlUtil.createTexture(bitmap);
    }

    public static int loadTexture(Bitmap bitmap) {
        return gl.GlUtil.createTexture(bitmap);
    }

    public static void deleteTexture(int textureId) {
        gl.GlUtil.deleteTexture(textureId);
    }

    public static int getMaxTextureSize() {
        int[] size = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, size, 0);
        return size[0];
    }

    public static ByteBuffer readPixelsFrom2DTextureToBB(int textureId, int width, int height) {
        return gl.GlUtil.readPixelsFrom2DTextureToBB(textureId, width, height);
    }
}
