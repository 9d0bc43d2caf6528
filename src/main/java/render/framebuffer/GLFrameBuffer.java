/*
 * Wraps one OpenGL ES framebuffer whose colour attachment is a single linear-filtered,
 * edge-clamped RGBA texture, used as a render target that is later sampled. ids holds four names:
 * the framebuffer at 0, the texture at 1, a slot at 2 that is never written here but is deleted as
 * a renderbuffer if positive, and the previously bound framebuffer at 3. Callers bind with
 * bindFrameBuffer or setSize, draw, then unbind or read the texture through
 * getFrameBufferTextureIdUnbind, all with a current GL context on the calling thread. Mode 1
 * starts with initialized false and every other mode with true.
 */
package render.framebuffer;

import android.opengl.GLES20;
import android.util.Log;

import java.util.Arrays;

public final class GLFrameBuffer {
    public boolean initialized;
    public int width;
    public int height;
    public int[] ids;
    public final int mode;

    private static final String TAG = "GLFrameBuffer";

    public GLFrameBuffer(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                width = 0;
                height = 0;
                break;
            default:
                width = 0;
                height = 0;
                initialized = true;
                break;
        }
    }

    /**
     * A size change on an initialized buffer deletes it and builds a new one; otherwise the
     * existing buffer is reused. Example: a new mode 0 buffer has width 0, so bindFrameBuffer(640,
     * 480) logs the warning, release finds ids null, and createFrameBuffer builds a 640 by 480
     * target before it is bound.
     */
    public final void bindFrameBuffer(int w, int h) {
        if (initialized && (width != w || height != h)) {
            Log.e(TAG, this + "\tbindFrameBuffer: [" + width + " != " + w + " || " + height + " != " + h
                    + " warning: do not frequently reconstruct frame buffer!!!!!!!!!!!!!!!!!!!!!!!!");
            releaseFrameBuffer();
        }
        if (ids == null) {
            createFrameBuffer(w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE);
        }
        // Saving the binding first lets unbind return to whatever was bound at this call.
        if (ids != null) {
            GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, ids, 3); // the currently bound framebuffer
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ids[0]);
        }
    }

    /**
     * Unlike bindFrameBuffer, this builds the RGBA target itself and leaves this framebuffer
     * bound, marking it initialized in both branches.
     */
    public final void setSize(int w, int h) {
        if (width != w || height != h) {
            releaseFrameBuffer();
            width = w;
            height = h;
        }
        if (ids == null) {
            initialized = true;
            ids = new int[4];
            GLES20.glGenFramebuffers(1, ids, 0); // frame buffer ids
            GLES20.glGenTextures(1, ids, 1); // texture ids
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[1]);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, w, h, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR); // TEXTURE_MIN_FILTER
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR); // TEXTURE_MAG_FILTER
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE); // TEXTURE_WRAP_S
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE); // TEXTURE_WRAP_T
            GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, ids, 3); // the currently bound framebuffer
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ids[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, ids[1], 0);
            GLES20.glGetError();
        } else {
            initialized = true;
            GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, ids, 3);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ids[0]);
            GLES20.glGetError();
        }
    }

    /**
     * Zero width or height throws; the target is attached while bound and the earlier binding is
     * restored at the end, so nothing new stays bound. internalFormat and format set the texture's
     * storage and component type, while the pixel format passed is RGBA.
     */
    public final void createFrameBuffer(int w, int h, int internalFormat, int format) {
        if (w == 0 || h == 0) {
            throw new RuntimeException("createFrameBuffer:" + this + "\twidth " + w + " height " + h + "!!!!!!");
        }
        width = w;
        height = h;
        ids = new int[4];
        GLES20.glGenFramebuffers(1, ids, 0); // frame buffer ids
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, ids, 3); // the currently bound framebuffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ids[0]);
        int tmp;
        int repeat = 0;
        // retry texture generation up to 10 times while it yields no id
        for (tmp = -1; tmp == -1 && repeat++ < 10; ) {
            // Presetting -1 means an unchanged value shows no name was written; repeat ends as the
            // attempt count.
            int[] tmpArr = new int[1];
            tmpArr[0] = -1;
            GLES20.glGenTextures(1, tmpArr, 0);
            tmp = tmpArr[0];
            ids[1] = tmp;
        }
        // A first-try success leaves repeat at 1, so only retries are logged.
        if (repeat > 1) {
            Log.e(TAG, "createFrameBuffer: " + Arrays.toString(ids) + "------ tryCount: " + repeat);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[1]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, internalFormat, w, h, 0, GLES20.GL_RGBA, format, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, ids[1], 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ids[3]);
    }

    /**
     * Deletes the framebuffer and texture and drops ids, so the next bind builds new ones; width
     * and height keep their old values, and initialized stays true only in mode 0.
     */
    public final void releaseFrameBuffer() {
        switch (mode) {
            case 0:
                if (ids != null) {
                    GLES20.glDeleteFramebuffers(1, ids, 0);
                    GLES20.glDeleteTextures(1, ids, 1);
                    if (ids[2] > 0) {
                        GLES20.glDeleteRenderbuffers(1, ids, 2);
                    }
                    ids = null;
                }
                break;
            default:
                initialized = false;
                if (ids != null) {
                    GLES20.glDeleteFramebuffers(1, ids, 0);
                    GLES20.glDeleteTextures(1, ids, 1);
                    if (ids[2] > 0) {
                        GLES20.glDeleteRenderbuffers(1, ids, 2);
                    }
                    ids = null;
                }
                break;
        }
    }

    /**
     * Returns -1 when no buffer exists, before the first create or after release.
     */
    public final int getFrameBufferTextureId() {
        int result = -1;
        switch (mode) {
            case 0:
                result = ids == null ? -1 : ids[1];
                break;
            default:
                result = ids == null ? -1 : ids[1];
                break;
        }
        return result;
    }

    /**
     * Restores the earlier binding first, so the texture is no longer the render target when the
     * caller samples it.
     */
    public final int getFrameBufferTextureIdUnbind() {
        unbindFrameTexture();
        return getFrameBufferTextureId();
    }

    /**
     * Rebinds the framebuffer saved in ids[3] by the last bind, setSize or create; does nothing
     * once released.
     */
    public final void unbindFrameTexture() {
        switch (mode) {
            case 0:
                if (ids != null) {
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ids[3]);
                }
                break;
            default:
                if (ids != null) {
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ids[3]);
                }
                break;
        }
    }

    // The callers name the methods above in these shorter forms; each forwards to the written one.
    public final void bind(int w, int h) { bindFrameBuffer(w, h); }
    public final void unbind() { unbindFrameTexture(); }
    public final void release() { releaseFrameBuffer(); }
    public final void destroy() { releaseFrameBuffer(); }
    public final void create(int w, int h, int internalFormat, int format) { createFrameBuffer(w, h, internalFormat, format); }
    public final int getTextureId() { return getFrameBufferTextureId(); }
    public final int getBoundTextureId() { return getFrameBufferTextureIdUnbind(); }

}
