/*
 * Reads a texture's RGBA bytes back to the CPU. It attaches the texture to a temporary
 * framebuffer, reads from it, then deletes that framebuffer and rebinds the one that was bound
 * before.
 */
package glread;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class PixelReader {
    private PixelReader() {
    }

    /** Reads a texture's RGBA pixels through a temporary framebuffer. */
    public static ByteBuffer readPixels(int textureId, int width, int height) {
        int[] framebuffer = new int[1];
        int[] previous = new int[1];
        // Saved so the caller's framebuffer binding can be restored at the end.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previous, 0);
        GLES20.glGenFramebuffers(1, framebuffer, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);
        // Four bytes for each pixel; for example, 100 x 100 gives 40000 bytes.
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previous[0]);
        GLES20.glDeleteFramebuffers(1, framebuffer, 0);
        // Position set to 0 so the caller reads from the first pixel.
        pixels.position(0);
        return pixels;
    }
}
