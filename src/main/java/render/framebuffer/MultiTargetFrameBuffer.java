/*
 * Builds a framebuffer with two half-float RGBA16F textures on consecutive colour attachments, so
 * one draw can write two outputs through glDrawBuffers; this needs an OpenGL ES 3.0 context. ids
 * holds the framebuffer at 0 and the binding active before at 1. At 2 it holds a name never
 * written here, deleted as a renderbuffer if positive.
 */
package render.framebuffer;

import android.opengl.GLES20;
import android.opengl.GLES30;
import java.util.Arrays;

public final class MultiTargetFrameBuffer {
    public int width = 0;
    public int height = 0;
    public int[] ids;
    public final int[] textures = new int[2];
    public final int[] drawBuffers = new int[2];

    public MultiTargetFrameBuffer() {
    }

    /**
     * Records the current binding in ids[1], then binds this framebuffer and selects both draw
     * buffers; nothing happens before create or after release.
     */
    public final void bindTexture2D() {
        if (this.ids != null) {
            GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, this.ids, 1);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.ids[0]);
            GLES30.glDrawBuffers(this.drawBuffers.length, this.drawBuffers, 0);
        }
    }

    /**
     * Zero width or height throws; the previous binding is restored at the end, so nothing new
     * stays bound on return.
     */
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
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, this.ids, 1);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.ids[0]);
        GLES20.glGenTextures(2, this.textures, 0);
        for (i = 0; i < 2; i++) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textures[i]);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES30.GL_RGBA16F, w, h, 0, GLES20.GL_RGBA, GLES30.GL_HALF_FLOAT, null);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            // Attachment points are consecutive from 36064, one per texture, and the same array
            // later lists the draw buffers.
            this.drawBuffers[i] = i + 36064;
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, this.drawBuffers[i], GLES20.GL_TEXTURE_2D, this.textures[i], 0);
        }
        GLES30.glDrawBuffers(2, this.drawBuffers, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.ids[1]);
    }

    public final void releaseFrameBuffer() {
        if (this.ids != null) {
            GLES20.glDeleteFramebuffers(1, this.ids, 0);
            if (this.ids[2] > 0) {
                GLES20.glDeleteRenderbuffers(1, this.ids, 2);
            }
            this.ids = null;
        }
        // Textures are deleted even when ids is null, then zeroed so the array no longer names
        // live textures.
        GLES20.glDeleteTextures(this.textures.length, this.textures, 0);
        Arrays.fill(this.textures, 0);
    }

    // The callers name the methods above in these shorter forms; each forwards to the written one.
    public final void bind() { bindTexture2D(); }
    public final void create(int w, int h) { createFrameBuffer(w, h); }
    public final void release() { releaseFrameBuffer(); }
}
