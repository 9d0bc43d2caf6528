package render.framebuffer;

import android.opengl.GLES20;
import android.opengl.GLES30;
import java.util.Arrays;

/**
 * ids[0] framebuffer, ids[1] framebuffer bound before it, ids[2] renderbuffer deleted only when
 * positive. Two half-float textures serve as colour attachments 0 and 1.
 */
public final class MultiTargetFrameBuffer {
    public int width = 0;
    public int height = 0;
    public int[] ids;
    public final int[] textures = new int[2];
    public final int[] drawBuffers = new int[2];

    public MultiTargetFrameBuffer() {
    }

    /**
     * Saves the current binding into ids[1] and enables both colour attachments. glDrawBuffers
     * needs an OpenGL ES 3.0 context.
     */
    public final void bindTexture2D() {
        if (this.ids != null) {
            GLES20.glGetIntegerv(36006, this.ids, 1);
            GLES20.glBindFramebuffer(36160, this.ids[0]);
            GLES30.glDrawBuffers(this.drawBuffers.length, this.drawBuffers, 0);
        }
    }

    public final void createFrameBuffer(int w, int h) {
        int i;
        if (w == 0 || h == 0) {
            throw new RuntimeException("createFrameBuffer:" + this + "\twidth " + w + " height " + h + "!!!!!!");
        }
        this.width = w;
        this.height = h;
        this.ids = new int[3];
        GLES20.glGenFramebuffers(1, this.ids, 0);
        // keep the previously bound framebuffer in ids[1] to restore it afterwards
        GLES20.glGetIntegerv(36006, this.ids, 1);
        GLES20.glBindFramebuffer(36160, this.ids[0]);
        GLES20.glGenTextures(2, this.textures, 0);
        for (i = 0; i < 2; i++) {
            GLES20.glBindTexture(3553, this.textures[i]);
            GLES20.glTexImage2D(3553, 0, 34842, w, h, 0, GLES20.GL_RGBA, GLES30.GL_HALF_FLOAT, null);
            GLES20.glTexParameteri(3553, 10241, 9729);
            GLES20.glTexParameteri(3553, 10240, 9729);
            GLES20.glTexParameteri(3553, 10242, 33071);
            GLES20.glTexParameteri(3553, 10243, 33071);
            // 36064 + i: i = 0 gives 36064 and i = 1 gives 36065, the first and second colour
            // attachments.
            this.drawBuffers[i] = i + 36064;
            GLES20.glFramebufferTexture2D(36160, this.drawBuffers[i], 3553, this.textures[i], 0);
        }
        GLES30.glDrawBuffers(2, this.drawBuffers, 0);
        GLES20.glBindFramebuffer(36160, this.ids[1]);
    }

    public final void releaseFrameBuffer() {
        if (this.ids != null) {
            GLES20.glDeleteFramebuffers(1, this.ids, 0);
            if (this.ids[2] > 0) {
                GLES20.glDeleteRenderbuffers(1, this.ids, 2);
            }
            this.ids = null;
        }
        // Runs even when ids is null. GL ignores zero texture names.
        GLES20.glDeleteTextures(this.textures.length, this.textures, 0);
        Arrays.fill(this.textures, 0);
    }

    // The callers name the methods above in these shorter forms; each forwards to the written one.
    public final void bind() { bindTexture2D(); }
    public final void create(int w, int h) { createFrameBuffer(w, h); }
    public final void release() { releaseFrameBuffer(); }
}
