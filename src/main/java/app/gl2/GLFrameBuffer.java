/*
 * Manages an OpenGL ES 2.0 framebuffer whose colour attachment is one RGBA texture, so a caller
 * can render off screen and then sample the result through getTexture. ensureSize is the usual
 * entry point: it recreates the objects when the size changes and otherwise only binds. create and
 * bind save the framebuffer that was bound before them in ids[3], and unbind restores it, so these
 * calls pair up. Every method needs a current GL context on the calling thread.
 */
package app.gl2;

import android.opengl.GLES20;
import android.util.Log;

import java.util.Arrays;

import static android.opengl.GLES20.GL_CLAMP_TO_EDGE;
import static android.opengl.GLES20.GL_COLOR_ATTACHMENT0;
import static android.opengl.GLES20.GL_FRAMEBUFFER;
import static android.opengl.GLES20.GL_FRAMEBUFFER_BINDING;
import static android.opengl.GLES20.GL_LINEAR;
import static android.opengl.GLES20.GL_RGBA;
import static android.opengl.GLES20.GL_TEXTURE_2D;
import static android.opengl.GLES20.GL_TEXTURE_MAG_FILTER;
import static android.opengl.GLES20.GL_TEXTURE_MIN_FILTER;
import static android.opengl.GLES20.GL_TEXTURE_WRAP_S;
import static android.opengl.GLES20.GL_TEXTURE_WRAP_T;
import static android.opengl.GLES20.GL_UNSIGNED_BYTE;

public final class GLFrameBuffer {
    public int width;
    public int height;
    // [0] framebuffer, [1] color texture, [2] renderbuffer, [3] framebuffer bound before bind()
    public int[] ids;
    /**
     * 0 picks one branch of each switch, and any other value picks the other.
     */
    public final int mode;


    public GLFrameBuffer(int mode) {
        this.mode = mode;
        this.width = 0;
        this.height = 0;
    }

    /**
     * Returns the glGetError code after binding, 0 when no error occurred, or -1 when nothing has
     * been created. In mode 0, a second bind before unbind records this framebuffer itself in
     * ids[3], and unbind would then leave it bound.
     */
    public int bind() {
        switch (this.mode) {
            case 0:
                if (ids != null) {
                    GLES20.glGetIntegerv(GL_FRAMEBUFFER_BINDING, ids, 3);
                    GLES20.glBindFramebuffer(GL_FRAMEBUFFER, ids[0]);
                    return GLES20.glGetError();
                }
                return -1;
            default:
                if (ids != null) {
                    int[] args = {-1};
                    GLES20.glGetIntegerv(GL_FRAMEBUFFER_BINDING, args, 0);
                    // When this framebuffer is already bound, the method returns without
                    // overwriting ids[3], so the binding saved earlier survives repeated binds.
                    if (args[0] == ids[0]) return GLES20.glGetError();
                    ids[3] = args[0];
                    GLES20.glBindFramebuffer(GL_FRAMEBUFFER, ids[0]);
                    return GLES20.glGetError();
                }
                return -1;
        }
    }

    /**
     * Example: objects built at 100x100 and a call with 200x100 release them and create new ones
     * at 200x100, which also binds. A later call with 200x100 only binds. Width and height are
     * stored before create, even if a non-zero mode then refuses a zero size.
     */
    public int ensureSize(int width, int height) {
        switch (mode) {
            case 0:
                if (this.width != width || this.height != height) {
                    release();
                    this.width = width;
                    this.height = height;
                }
                if (ids == null) {
                    return create(width, height);
                } else {
                    return bind();
                }

            default:
                if (this.width != width || this.height != height) {
                    release();
                    this.width = width;
                    this.height = height;
                }
                if (ids == null) {
                    return create(width, height);
                } else {
                    return bind();
                }
        }
    }

    /**
     * Same as ensureSize, but the returned error code is dropped.
     */
    public void resize(int width, int height) {
        switch (mode) {
            case 0:
                ensureSize(width, height);
                break;
            default:
                ensureSize(width, height);
        }
    }

    /**
     * Allocates a fresh ids array, so earlier objects must be released first. It leaves the
     * texture bound to GL_TEXTURE_2D and this framebuffer bound, with the previous binding saved
     * for unbind.
     */
    public int create(int width, int height) {
        switch (this.mode) {
            case 0:
                ids = new int[4];
                GLES20.glGenFramebuffers(1, ids, 0);
                int[] arg = {-1};
                int tryCount = 0;
                // Asks for a texture name until one other than the -1 placeholder arrives, at most
                // 10 times.
                while (arg[0] == -1) {
                    if (tryCount >= 10) {
                        break;
                    }
                    tryCount++;
                    GLES20.glGenTextures(1, arg, 0);
                    ids[1] = arg[0];
                }
                GLES20.glBindTexture(GL_TEXTURE_2D, ids[1]);
                // Null data allocates width by height RGBA storage without uploading any pixels.
                GLES20.glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, width, height, 0, GL_RGBA, GL_UNSIGNED_BYTE, null);
                GLES20.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
                GLES20.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
                GLES20.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
                GLES20.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
                GLES20.glGetIntegerv(GL_FRAMEBUFFER_BINDING, ids, 3);
                GLES20.glBindFramebuffer(GL_FRAMEBUFFER, ids[0]);
                GLES20.glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, ids[1], 0);
                return GLES20.glGetError();

            default:
                // A zero width or height is refused: the method logs and returns Integer.MIN_VALUE
                // without making GL objects.
                if (width != 0 && height != 0) {
                    ids = new int[4];
                    GLES20.glGenFramebuffers(1, ids, 0);
                    arg = new int[]{-1};
                    tryCount = 0;
                    while (arg[0] == -1) {
                        if (tryCount >= 10) {
                            // Raises the count to 11 so the log shows that the retry limit was
                            // hit.
                            tryCount++;
                            break;
                        }
                        tryCount++;
                        GLES20.glGenTextures(1, arg, 0);
                        ids[1] = arg[0];
                    }
                    if (tryCount > 1) {
                        Log.e("GLFrameBuffer", "createFrameBuffer: " + Arrays.toString(ids) + "-------------------------------------------------------------------------- tryCount: " + tryCount);
                    }
                    GLES20.glBindTexture(GL_TEXTURE_2D, ids[1]);
                    GLES20.glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, width, height, 0, GL_RGBA, GL_UNSIGNED_BYTE, null);
                    GLES20.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
                    GLES20.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
                    GLES20.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
                    GLES20.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
                    GLES20.glGetIntegerv(GL_FRAMEBUFFER_BINDING, ids, 3);
                    GLES20.glBindFramebuffer(GL_FRAMEBUFFER, ids[0]);
                    GLES20.glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, ids[1], 0);
                    return GLES20.glGetError();
                }
                Log.e("GLFrameBuffer", "createFrameBuffer:" + this + "\t" + "width " + width + " height " + height + "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                return Integer.MIN_VALUE;
        }
    }

    /**
     * Deletes the framebuffer and the texture, and the renderbuffer only when slot 2 holds a
     * positive name. Clearing ids makes bind and getTexture return -1 and makes the next
     * ensureSize create anew. Width and height are kept.
     */
    public void release() {
        switch (mode) {
            case 0:
                if (ids != null) {
                    GLES20.glDeleteFramebuffers(1, ids, 0);
                    GLES20.glDeleteTextures(1, ids, 1);
                    if (ids[2] > 0) GLES20.glDeleteRenderbuffers(1, ids, 2);
                    ids = null;
                }
                break;
            default:
                if (ids != null) {
                    GLES20.glDeleteTextures(1, ids, 1);
                    GLES20.glDeleteFramebuffers(1, ids, 0);
                    if (ids[2] > 0) GLES20.glDeleteRenderbuffers(1, ids, 2);
                    ids = null;
                }
        }
    }

    public int getTexture() {
        switch (this.mode) {
            case 0:
                return ids != null ? ids[1] : -1;
            default:
                return ids != null ? ids[1] : -1;
        }
    }


    /**
     * Rebinds the framebuffer saved in ids[3], and does nothing once released.
     */
    public void unbind() {
        switch (mode) {
            case 0:
                if (ids != null) {
                    GLES20.glBindFramebuffer(GL_FRAMEBUFFER, ids[3]);
                }
                break;
            default:
                if (ids != null) {
                    GLES20.glBindFramebuffer(GL_FRAMEBUFFER, ids[3]);
                }
        }
    }
}
