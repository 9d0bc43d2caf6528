package text;

import android.opengl.GLES20;

/**
 * One GL framebuffer object and the size of what is attached to it. reset() makes it the draw
 * target and remembers the framebuffer bound before, so that one can be bound again afterwards.
 */
public final class FramebufferState {
    public int framebufferId;
    public int width;
    public int height;
    /** The framebuffer that was bound when reset() last ran. */
    public final int[] boundFramebuffer = new int[1];

    public void reset() {
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, boundFramebuffer, 0);
        if (framebufferId == 0) {
            int[] ids = new int[1];
            GLES20.glGenFramebuffers(1, ids, 0);
            framebufferId = ids[0];
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
    }
}
