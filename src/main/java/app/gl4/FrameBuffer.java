/*
 * Gives a render pass an offscreen colour texture, optionally with a 16-bit depth renderbuffer.
 * bind creates the GL objects on first use and rebuilds them when the size or the depth choice
 * changes, then saves the current framebuffer binding, binds this target and sets the viewport.
 * unbind restores the saved binding, and release deletes every object.
 */
package app.gl4;

import android.opengl.GLES20;

/**
 * An offscreen target with one RGBA texture, made or remade at the size that bind asks for.
 */
public class FrameBuffer {
    private final int[] frameBufferId = {0};
    private final int[] textureId = {0};
    private final int[] depthBufferId = {0};
    /**
     * This holds the binding that bind saves for unbind. A second bind before unbind on the same
     * instance overwrites it with this target's own id.
     */
    private final int[] previous = {0};
    private int width;
    private int height;

    /** Binds the target, sized width x height, and sets the viewport to it. */
    public void bind(int width, int height, boolean withDepth) {
        // hasDepth follows the renderbuffer id, so switching from depth to no depth also forces a
        // rebuild.
        boolean hasDepth = depthBufferId[0] != 0;
        // Example: a target made at 1080x1920 and then bound at 720x1280 deletes all its objects
        // and builds new ones, so any texture id read earlier stops being valid.
        if (frameBufferId[0] == 0 || width != this.width || height != this.height || hasDepth != withDepth) {
            release();
            create(width, height, withDepth);
        }
        // This read comes after create, which restores the binding it found, so previous holds the
        // caller's framebuffer.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previous, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId[0]);
        GLES20.glViewport(0, 0, width, height);
    }

    /** Rebinds the framebuffer that was bound before bind. */
    public void unbind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previous[0]);
    }

    public int getTextureId() {
        return textureId[0];
    }

    public void release() {
        if (frameBufferId[0] != 0) {
            GLES20.glDeleteFramebuffers(1, frameBufferId, 0);
            frameBufferId[0] = 0;
        }
        if (textureId[0] != 0) {
            GLES20.glDeleteTextures(1, textureId, 0);
            textureId[0] = 0;
        }
        if (depthBufferId[0] != 0) {
            GLES20.glDeleteRenderbuffers(1, depthBufferId, 0);
            depthBufferId[0] = 0;
        }
        // Zero ids together with a zero size make the next bind rebuild the target.
        width = 0;
        height = 0;
    }

    private void create(int width, int height, boolean withDepth) {
        this.width = width;
        this.height = height;
        GLES20.glGenTextures(1, textureId, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Null data allocates storage with no contents, so the texture stays undefined until
        // something draws into it.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        GLES20.glGenFramebuffers(1, frameBufferId, 0);
        // create saves and restores the binding itself, so attaching the texture leaves the
        // caller's framebuffer bound.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previous, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, textureId[0], 0);
        if (withDepth) {
            GLES20.glGenRenderbuffers(1, depthBufferId, 0);
            GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, depthBufferId[0]);
            GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, width, height);
            GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT,
                    GLES20.GL_RENDERBUFFER, depthBufferId[0]);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previous[0]);
    }
}
