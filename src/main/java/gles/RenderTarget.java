/*
 * Off-screen render target made of a framebuffer with an RGBA texture as its color attachment.
 * allocate creates the GL objects on first use and binds the framebuffer. Later calls at the same
 * size only rebind it, while a size change first deletes everything through release. Each call
 * needs a current GL context on the calling thread.
 */
package gles;

import android.opengl.GLES20;

public final class RenderTarget {
    // [0] framebuffer, [1] color texture, [2] renderbuffer, [3] previously bound framebuffer
    public int[] ids;
    public int width, height;
    /**
     * Both filters default to GL_NEAREST. They are applied only when the texture is created, so
     * changes take effect after the next size change or release.
     */
    public int minFilter, magFilter;

    public RenderTarget() {
        width = 0;
        height = 0;
        minFilter = GLES20.GL_NEAREST;
        magFilter = GLES20.GL_NEAREST;
    }

    // Uses the same defaults as the no-argument constructor.
    public RenderTarget(int ignored) {
        this();
    }

    public final void allocate(int w, int h) {
        // Example: allocate(640, 480) followed by allocate(1280, 720) releases the 640x480 objects
        // and builds new ones. Repeating 1280x720 reuses them.
        if (this.width != w || this.height != h) {
            release();
            this.width = w;
            this.height = h;
        }
        // When already allocated, the current binding is saved into ids[3] and this framebuffer is
        // bound, so calling allocate every frame just makes it current again.
        if (ids != null) {
            GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, ids, 3);

            if (ids != null) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ids[0]);
                // glGetError reads and clears the pending GL error flag, and the result is
                // discarded.
                GLES20.glGetError();
            }
            return;
        }

        int[] fb = new int[1];
        GLES20.glGenFramebuffers(1, fb, 0);
        // ids[2] stays 0 because no renderbuffer is created here, so release skips
        // glDeleteRenderbuffers.
        ids = new int[4];
        ids[0] = fb[0];
        int index = 0;
        int[] fbo = ids;
        // retry until a valid texture name is returned, at most 10 times
        while (fbo[1] <= 0 && index < 10) {
            index++;
            GLES20.glGenTextures(1, fbo, 1);
        }
        int textureId2 = fbo[1];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId2);
        // Passing null data reserves w by h RGBA storage without uploading pixels.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, w, h, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, this.minFilter);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, this.magFilter);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        // The previous framebuffer binding is saved into ids[3] before this one is bound.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, ids, 3);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ids[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, ids[1], 0);
        GLES20.glGetError();
    }

    public final void release() {
        if (ids != null) {
            // Errors from the delete calls are swallowed, and ids is nulled either way, so a
            // second release does nothing.
            try {
                GLES20.glDeleteFramebuffers(1, ids, 0);
                GLES20.glDeleteTextures(1, ids, 1);
                if (ids[2] > 0) {
                    GLES20.glDeleteRenderbuffers(1, ids, 2);
                }
            } catch (Exception unused) {
            }
            ids = null;
        }
    }
}
