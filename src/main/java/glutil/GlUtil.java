package glutil;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * GL helpers of the effect filters: the quad, matrices, clearing, read-back and error logs.
 */
public final class GlUtil {
    public static final float[] IDENTITY_MATRIX = gl.GlUtil.IDENTITY_MATRIX;
    public static final float[] identityMatrix = IDENTITY_MATRIX;
    public static final float[] defaultMatrix = IDENTITY_MATRIX;
    public static final float[] renderMatrix = IDENTITY_MATRIX;

    /** Full-screen quad as a triangle strip, and its texture coordinates. */
    public static final FloatBuffer QUAD_VERTICES = gl.GlUtil.toFloatBuffer(gl.GlUtil.VERTEX_COORDS);
    public static final FloatBuffer QUAD_TEX_COORDS = gl.GlUtil.toFloatBuffer(gl.GlUtil.TEXTURE_COORDS);

    private GlUtil() {
    }

    public static void checkGlError(String op) {
        gl.GlUtil.checkGlError(op);
    }

    /** Logs pending GL errors under a label. */
    public static void log(String label) {
        gl.GlUtil.checkGlError(label);
    }

    public static void logStep(String label) {
        gl.GlUtil.checkGlError(label);
    }

    /** Clears the bound target to an ARGB color. */
    public static void clear(int color) {
        gl.GlUtil.clearColor(color);
    }

    public static void clearColor(int color) {
        gl.GlUtil.clearColor(color);
    }

    public static void deleteTexture(int textureId) {
        gl.GlUtil.deleteTexture(textureId);
    }

    /** RGBA pixels of a region of the bound framebuffer. */
    public static ByteBuffer readPixels(int x, int y, int width, int height) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        buffer.position(0);
        return buffer;
    }

    public static ByteBuffer readPixelsFrom2DTextureToBB(int textureId, int width, int height) {
        return gl.GlUtil.readPixelsFrom2DTextureToBB(textureId, width, height);
    }
}
