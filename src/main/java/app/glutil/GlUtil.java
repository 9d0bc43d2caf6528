package app.glutil;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The full-screen quad's buffers, the identity texture matrix and reading a texture's pixels.
 */
public final class GlUtil {
    public static final FloatBuffer positionBuffer = app.util3.GlUtil.createFloatBuffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    public static final FloatBuffer texCoordBuffer = app.util3.GlUtil.createFloatBuffer(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});
    public static final float[] textureMatrix = app.util3.GlUtil.IDENTITY_MATRIX.clone();

    private GlUtil() {
    }

    /** RGBA pixels of a 2D texture, read through a temporary framebuffer, rewound for reading. */
    public static ByteBuffer readPixelsFrom2DTextureToBB(int texture, int width, int height) {
        int[] previous = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previous, 0);
        int[] framebuffer = new int[1];
        GLES20.glGenFramebuffers(1, framebuffer, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture, 0);
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        pixels.rewind();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previous[0]);
        GLES20.glDeleteFramebuffers(1, framebuffer, 0);
        return pixels;
    }
}
