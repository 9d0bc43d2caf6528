package gles;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;

/**
 * GL helpers of the framebuffer and video code: error checks, textures and read-back.
 */
public final class GlUtil {
    private static final String TAG = "GlUtil";

    public static final float[] IDENTITY_MATRIX = gl.GlUtil.IDENTITY_MATRIX;
    public static final float[] identityMatrix = IDENTITY_MATRIX;

    private GlUtil() {
    }

    /** Logs and clears pending GL errors; returns whether there was one. */
    public static boolean hasGlError(String where) {
        boolean failed = false;
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(TAG, where + ": glError 0x" + Integer.toHexString(error));
            failed = true;
        }
        return failed;
    }

    /** The pending GL error code, logged when there is one; 0 when there is none. */
    public static int checkError(String where) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e(TAG, where + ": glError 0x" + Integer.toHexString(error));
        }
        return error;
    }

    public static void reportError(String where) {
        hasGlError(where);
    }

    public static void log(String label) {
        hasGlError(label);
    }

    public static int loadTexture(Bitmap bitmap) {
        return gl.GlUtil.createTexture(bitmap);
    }

    public static int loadBitmapTexture(Bitmap bitmap) {
        return gl.GlUtil.createTexture(bitmap);
    }

    public static void deleteTexture(int textureId) {
        gl.GlUtil.deleteTexture(textureId);
    }

    public static ByteBuffer readPixels(int x, int y, int width, int height) {
        return glutil.GlUtil.readPixels(x, y, width, height);
    }
}
